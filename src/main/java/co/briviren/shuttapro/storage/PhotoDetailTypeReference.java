/*
 * Gson type token for ArrayList<Venue>. It holds the saver it was created for, and a new one is
 * built for each serialization.
 */
package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

class PhotoDetailTypeReference extends com.google.gson.reflect.TypeToken<ArrayList<Venue>> {
    final PhotoDetailStateSaver saver;

    PhotoDetailTypeReference(PhotoDetailStateSaver saver) {
        this.saver = saver;
    }
}
