package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Type token for a map of ids to file paths.
 */
final class UserPhotoDetailPathMapType extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {}
