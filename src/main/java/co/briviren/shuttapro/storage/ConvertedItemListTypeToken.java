package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Review;

/**
 * Captures ArrayList<Review> as a runtime-readable generic type argument.
 */
final class ConvertedItemListTypeToken extends d.c.d.c.a_2<ArrayList<Review>> {}
