/*
 * Gson type token for a HashMap<String, String> string map.
 */
package co.briviren.shuttapro.storage;

import java.util.HashMap;

final class StringMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {}
