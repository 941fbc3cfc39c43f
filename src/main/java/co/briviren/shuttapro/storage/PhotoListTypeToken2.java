package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

/**
 * Subclassing keeps ArrayList<Venue> readable at runtime despite erasure.
 */
final class PhotoListTypeToken2 extends d.c.d.c.a_2<ArrayList<Venue>> {}
