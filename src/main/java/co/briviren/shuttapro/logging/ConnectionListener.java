/*
 * Receives connection state changes (connecting, disconnected and connected), each without data.
 */
package co.briviren.shuttapro.logging;

public interface ConnectionListener {
    void onConnecting();

    void onDisconnected();

    void onConnected();
}
