/*
 * Two lifecycle hooks, start and stop, taking no arguments and returning nothing.
 */
package co.briviren.shuttapro.vietactivities.base;

public interface EditorLifecycle {
    void start();

    void stop();
}
