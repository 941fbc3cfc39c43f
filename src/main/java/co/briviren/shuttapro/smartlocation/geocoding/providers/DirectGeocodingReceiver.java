/*
 * Forwards direct geocoding results that the owning provider broadcasts to that provider's
 * listener, passing on the query name and the parcelable result list from the intent extras.
 */
package co.briviren.shuttapro.smartlocation.geocoding.providers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Receives direct geocoding responses.
 */
class DirectGeocodingReceiver extends BroadcastReceiver {
    final AndroidGeocodingProvider provider;

    DirectGeocodingReceiver(AndroidGeocodingProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AndroidGeocodingProvider.BROADCAST_DIRECT_GEOCODING_ACTION.equals(intent.getAction())){
            provider.logger.debug("sending new direct geocoding response");
            // The listener is read at delivery time, so a result that arrives while no listener is
            // set is dropped after logging.
            if (provider.geocodingListener != null) {
                String name = intent.getStringExtra("name");
                ArrayList results = intent.getParcelableArrayListExtra("result");
                provider.geocodingListener.onLocationResolved(name, results);
            }
        }
    }
}
