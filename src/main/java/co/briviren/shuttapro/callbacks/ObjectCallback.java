/*
 * Callback that receives one untyped Object and leaves any casting to the implementer.
 */
package co.briviren.shuttapro.callbacks;

public interface ObjectCallback {
    void onObject(Object object);
}
