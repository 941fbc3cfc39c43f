/*
 * Listener with the same untyped onObject signature as ObjectCallback, declared as a separate
 * type.
 */
package co.briviren.shuttapro.callbacks;

public interface ObjectListener {
    void onObject(Object object);
}
