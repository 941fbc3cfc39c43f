/*
 * Listener with the same two-boolean signature as DualBooleanCallback, but a distinct type that is
 * not assignable to it.
 */
package co.briviren.shuttapro.callbacks;

public interface DualBooleanListener {
    void onBooleans(boolean first, boolean second);
}
