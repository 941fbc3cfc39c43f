/*
 * Callback with a single onDone method and no arguments, used to signal completion.
 */
package co.briviren.shuttapro.callbacks;

public interface SimpleCallback {
    void onDone();
}
