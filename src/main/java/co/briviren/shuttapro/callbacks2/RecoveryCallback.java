/*
 * Four outcomes a log-in attempt reports back to its caller, instead of a return value.
 */
package co.briviren.shuttapro.callbacks2;

public interface RecoveryCallback {

    void onSuccess();
    void onNotFound();
    void onCancelled();
    void onError();
}
