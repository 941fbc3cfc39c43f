package co.briviren.shuttapro.storage;

import d.c.d.c.a_2;

import java.util.ArrayList;

/**
 * Captures the same type as StringListTypeToken, ArrayList<String>.
 */
final class StringListAltTypeToken extends a_2<ArrayList<String>> {
}
