package co.briviren.shuttapro.storage;

import d.c.d.c.a_2;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> through the superclass type argument.
 */
final class PathMapTypeToken extends a_2<HashMap<String, String>> {
}
