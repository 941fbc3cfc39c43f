/*
 * Declares an empty package-private class that has no members.
 */
package co.briviren.shuttapro.adapters;

class EmptyPlaceholder2 {
}
