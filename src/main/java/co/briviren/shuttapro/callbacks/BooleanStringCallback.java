/*
 * Callback that pairs a success flag with a String result in one call.
 */
package co.briviren.shuttapro.callbacks;

public interface BooleanStringCallback {
    void onResult(boolean isSuccessful, String result);
}
