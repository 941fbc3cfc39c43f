/*
 * Empty class with no members, package-private, so it is visible only inside the callbacks
 * package.
 */
package co.briviren.shuttapro.callbacks;

class Marker {
}
