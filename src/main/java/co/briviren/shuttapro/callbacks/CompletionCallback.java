/*
 * Callback with one method and no arguments, signalling only that some work has finished.
 */
package co.briviren.shuttapro.callbacks;

public interface CompletionCallback {
    void onComplete();
}
