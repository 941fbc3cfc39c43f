package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.ItemStyle;

/**
 * Captures ArrayList<ItemStyle> as a runtime-readable generic type argument.
 */
final class PhotoItemListTypeToken extends d.c.d.c.a_2<ArrayList<ItemStyle>> {}
