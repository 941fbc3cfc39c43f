/*
 * Declares a package-private class that has no members.
 */
package co.briviren.shuttapro.logging;

class LogUtils {
}
