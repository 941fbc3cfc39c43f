/*
 * Single-method callback that reports whether an operation succeeded, as one boolean.
 */
package co.briviren.shuttapro.callbacks;

public interface BooleanCallback {
    void onResult(boolean isSuccessful);
}
