/*
 * Captures HashMap<String, String> as a complete generic type for Gson.
 */
package co.briviren.shuttapro.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class PathMapTypeToken extends TypeToken<HashMap<String, String>> {
}
