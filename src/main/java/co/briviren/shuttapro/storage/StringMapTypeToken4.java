package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, String> readable at runtime despite erasure.
 */
final class StringMapTypeToken4 extends d.c.d.c.a_2<HashMap<String, String>> {}
