package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Type token for a map of ids to file paths.
 */
final class PhotoPathMapType extends d.c.d.c.a_2<HashMap<String, String>> {}
