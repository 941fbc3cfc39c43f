package co.briviren.shuttapro.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.callbacks.CompletionCallback;
import co.briviren.shuttalibrary.util.KeyboardUtils;

/**
 * Sets AppState.isOnline to the current connectivity. The listener is called only when
 * the connection is lost. Android needs the public no-argument constructor to create a receiver
 * declared in the manifest.
 */
public class NetworkHelper extends BroadcastReceiver {
    private CompletionCallback listener;
    public NetworkHelper() {
    }

    public NetworkHelper(CompletionCallback listener) {
        this.listener = listener;
    }

    /**
     * After this, disconnections still update AppState but call no listener.
     */
    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!KeyboardUtils.isNetworkConnected(context)) {
            AppState.isOnline = false;

            if (listener != null) {
                listener.onComplete();
            }

        } else {
            AppState.isOnline = true;
        }
    }
}
