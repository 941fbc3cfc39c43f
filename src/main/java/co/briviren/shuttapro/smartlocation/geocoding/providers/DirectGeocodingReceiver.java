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
        // Only broadcasts carrying this action are handled; any other action is ignored.
        if (AndroidGeocodingProvider.a.equals(intent.getAction())){
            provider.h.a("sending new direct geocoding response");
            // With no listener set, the response is dropped.
            if (provider.d != null) {
                String name = intent.getStringExtra("name");
                // The result extra must be sent as a parcelable list for this read to find it.
                ArrayList results = intent.getParcelableArrayListExtra("result");
                provider.d.a(name, results);
            }
        }
    }
}
