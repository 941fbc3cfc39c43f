/*
 * Forwards reverse geocoding results that the owning provider broadcasts to its reverse listener,
 * passing on the queried location and the address list taken from the intent extras; intents with
 * other actions are ignored.
 */
package co.briviren.shuttapro.smartlocation.geocoding.providers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;

/**
 * Receives reverse geocoding responses.
 */
class ReverseGeocodingReceiver extends BroadcastReceiver {
    final AndroidGeocodingProvider provider;

    ReverseGeocodingReceiver(AndroidGeocodingProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AndroidGeocodingProvider.BROADCAST_REVERSE_GEOCODING_ACTION.equals(intent.getAction())){
            provider.logger.debug("sending new reverse geocoding response");
            if (provider.reverseGeocodingListener != null) {
                Location location = intent.getParcelableExtra("location");
                // Unlike the location and the direct receiver's results, this list is read as a
                // Serializable extra and cast, so the sender must store it in that form.
                ArrayList results = (ArrayList) intent.getSerializableExtra("result");
                provider.reverseGeocodingListener.onAddressResolved(location, results);
            }
        }
    }
}
