/*
 * Gson type token for serializing or parsing an ArrayList<ItemStyle>.
 */
package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.ItemStyle;

final class PhotoItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ItemStyle>> {}
