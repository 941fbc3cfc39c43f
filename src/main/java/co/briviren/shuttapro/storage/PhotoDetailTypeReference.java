package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

/**
 * Captures the generic type ArrayList<Venue> for the json serializer.
 */
class PhotoDetailTypeReference extends d.c.d.c.a_2<ArrayList<Venue>> {
    final PhotoDetailStateSaver saver;

    PhotoDetailTypeReference(PhotoDetailStateSaver saver) {
        this.saver = saver;
    }
}
