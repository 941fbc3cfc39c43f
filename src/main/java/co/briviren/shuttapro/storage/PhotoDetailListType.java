package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

/**
 * Type token for the stored photo detail list.
 */
final class PhotoDetailListType extends com.google.gson.reflect.TypeToken<ArrayList<Venue>> {}
