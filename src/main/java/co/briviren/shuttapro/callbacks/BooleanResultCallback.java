/*
 * Callback that delivers one boolean result through its single onResult method.
 */
package co.briviren.shuttapro.callbacks;

public interface BooleanResultCallback {
    void onResult(boolean result);
}
