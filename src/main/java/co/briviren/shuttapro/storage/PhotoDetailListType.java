package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

/**
 * Type token for the stored photo detail list.
 */
final class PhotoDetailListType extends d.c.d.c.a_2<ArrayList<Venue>> {}
