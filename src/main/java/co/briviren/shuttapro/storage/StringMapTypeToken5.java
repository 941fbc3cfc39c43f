package co.briviren.shuttapro.storage;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> as its generic superclass type argument.
 */
final class StringMapTypeToken5 extends d.c.d.c.a_2<HashMap<String, String>> {}
