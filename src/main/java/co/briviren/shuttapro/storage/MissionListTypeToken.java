/*
 * Gson type token that keeps the full ArrayList<ItemStyle> type despite erasure.
 */
package co.briviren.shuttapro.storage;

import co.briviren.shuttapro.model.ItemStyle;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MissionListTypeToken extends TypeToken<ArrayList<ItemStyle>> {
}
