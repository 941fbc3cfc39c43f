/*
 * Gson type token for a HashMap<String, String> path map.
 */
package co.briviren.shuttapro.storage;

import java.util.HashMap;

final class FollowPathMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {}
