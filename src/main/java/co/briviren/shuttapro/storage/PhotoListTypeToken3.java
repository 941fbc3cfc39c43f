/*
 * Gson type token for serializing or parsing an ArrayList<Venue>.
 */
package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

final class PhotoListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Venue>> {}
