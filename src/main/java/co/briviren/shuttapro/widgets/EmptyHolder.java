/*
 * An empty package-private class with no fields, methods or behaviour.
 */
package co.briviren.shuttapro.widgets;

class EmptyHolder {
}
