package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> as a runtime-readable generic type argument.
 */
final class StringMapTypeToken6 extends d.c.d.c.a_2<HashMap<String, String>> {}
