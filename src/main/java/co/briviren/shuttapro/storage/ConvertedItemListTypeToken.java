/*
 * Gson type token that ListConverter uses to serialize ArrayList<Review> rows.
 */
package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Review;

final class ConvertedItemListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Review>> {}
