package co.briviren.shuttapro.storage;

import co.briviren.shuttapro.model.ItemStyle;

import d.c.d.c.a_2;

import java.util.ArrayList;

/**
 * Captures ArrayList<ItemStyle> through the superclass type argument.
 */
final class MissionListTypeToken extends a_2<ArrayList<ItemStyle>> {
}
