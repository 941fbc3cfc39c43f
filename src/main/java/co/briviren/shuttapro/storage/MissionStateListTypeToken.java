package co.briviren.shuttapro.storage;

import co.briviren.shuttapro.model.ItemStyle;

import d.c.d.c.a_2;

import java.util.ArrayList;

/**
 * Captures ArrayList<ItemStyle> through the superclass type argument. The stored writer is never
 * read here.
 */
class MissionStateListTypeToken extends a_2<ArrayList<ItemStyle>> {
    final StateFileWriter stateFileWriter;

    MissionStateListTypeToken(StateFileWriter stateFileWriter) {
        this.stateFileWriter = stateFileWriter;
    }
}
