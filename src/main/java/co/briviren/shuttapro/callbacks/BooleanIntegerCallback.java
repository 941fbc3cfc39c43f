/*
 * Callback that receives a success flag plus an Integer count, which, being boxed, may be null.
 */
package co.briviren.shuttapro.callbacks;

public interface BooleanIntegerCallback {
    void onResult(boolean isSuccessful, Integer count);
}
