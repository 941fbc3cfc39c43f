package co.briviren.shuttapro.storage;

import d.c.d.c.a_2;

import java.util.ArrayList;

/**
 * Captures ArrayList<String> through the superclass type argument.
 */
final class StringListTypeToken extends a_2<ArrayList<String>> {
}
