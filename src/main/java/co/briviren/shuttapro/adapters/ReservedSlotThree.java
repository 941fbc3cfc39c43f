package co.briviren.shuttapro.adapters;

/**
 * Declares an empty package-private class with no fields, methods or constructor of its own.
 */
class ReservedSlotThree {

}
