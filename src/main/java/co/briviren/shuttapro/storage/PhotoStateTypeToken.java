/*
 * Gson type token for ArrayList<Venue>. PhotoStateSaver passes itself in, and the token keeps that
 * reference.
 */
package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

class PhotoStateTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Venue>> {

    final PhotoStateSaver saver;

    PhotoStateTypeToken(PhotoStateSaver saver) {
        this.saver = saver;
    }
}
