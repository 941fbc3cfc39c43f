/*
 * Declares three connection notifications: connected with a Bundle, failed with a Google Play
 * services ConnectionResult, and suspended with an int.
 */
package co.briviren.shuttapro.logging;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks {

    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectionResult connectionResult);

    void onConnectionSuspended(int i);
}
