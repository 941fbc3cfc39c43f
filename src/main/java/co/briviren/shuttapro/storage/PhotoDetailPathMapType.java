/*
 * Gson type token that carries HashMap<String, String> for reading photo path maps.
 */
package co.briviren.shuttapro.storage;

import java.util.HashMap;

final class PhotoDetailPathMapType extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {}
