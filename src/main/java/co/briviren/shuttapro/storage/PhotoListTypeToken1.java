package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Venue;

/**
 * Captures ArrayList<Venue> as a runtime-readable generic type argument.
 */
final class PhotoListTypeToken1 extends d.c.d.c.a_2<ArrayList<Venue>> {}
