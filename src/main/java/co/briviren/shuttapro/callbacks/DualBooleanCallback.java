/*
 * Callback that delivers two boolean values together in one onBooleans call.
 */
package co.briviren.shuttapro.callbacks;

public interface DualBooleanCallback {
    void onBooleans(boolean first, boolean second);
}
