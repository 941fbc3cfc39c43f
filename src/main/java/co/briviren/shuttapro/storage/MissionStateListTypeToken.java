/*
 * Gson type token for ArrayList<ItemStyle>; StateFileWriter builds it with a reference to itself,
 * which only the field holds.
 */
package co.briviren.shuttapro.storage;

import co.briviren.shuttapro.model.ItemStyle;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MissionStateListTypeToken extends TypeToken<ArrayList<ItemStyle>> {
    final StateFileWriter stateFileWriter;

    MissionStateListTypeToken(StateFileWriter stateFileWriter) {
        this.stateFileWriter = stateFileWriter;
    }
}
