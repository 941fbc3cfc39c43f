/*
 * Gson type token capturing HashMap<String, String> as a full generic type.
 */
package co.briviren.shuttapro.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class MissionPathMapTypeToken extends TypeToken<HashMap<String, String>> {
}
