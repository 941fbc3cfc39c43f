package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Captures the generic type HashMap<String, String> for the json serializer.
 */
final class UserPhotoPathMapType extends d.c.d.c.a_2<HashMap<String, String>> {}
