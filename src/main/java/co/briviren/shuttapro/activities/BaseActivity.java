/*
 * Shared base for the app's activities: it keeps a connectivity receiver registered for the
 * activity's lifetime, starts device location tracking on demand, and saves each reported
 * location. onCreate registers a NetworkHelper built around a NetworkChangeListener, and onDestroy
 * detaches its listener and unregisters it, so subclasses must call super in both. Tracking starts
 * through startLocationTracking, either directly or from the permission result for request 1001,
 * and is stopped in both onStop and onDestroy. Updates arrive through onLocationUpdated and go
 * straight to LocationReporter.
 */
package co.briviren.shuttapro.activities;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.helpers.LocationReporter;
import co.briviren.shuttapro.helpers.NetworkHelper;
import co.briviren.shuttapro.location.LocationUpdateListener;
import co.briviren.shuttapro.location.SessionManager;
import co.briviren.shuttapro.location.provider.impl.LocationProvider;

/**
 * A base activity in order to add some conditional functionality that is
 * common to some or most of the activities we use within the app.
 */
public abstract class BaseActivity extends AppCompatActivity implements LocationUpdateListener {

    /**
     * Set on each startLocationTracking call; a later call replaces it with a new provider.
     */
    private LocationProvider locationTracker;

    @Override
    public void onLocationUpdated(Location location) {
        timber.log.Timber.d("onLocationUpdated(): location %s", location);
        // Every update is saved as it arrives; no filtering or throttling happens here.
        LocationReporter.saveUserLocation(location, null);
    }

    public void startLocationTracking() {

        // Any exception while building the session or starting tracking is logged and swallowed,
        // so callers get no signal that tracking did not start.
        try {
            locationTracker = new LocationProvider(getApplicationContext());
            SessionManager.Builder builder = new SessionManager.Builder(getApplicationContext());
            builder.setLoggingEnabled(false);
            // The session is built from the application context, and this activity is passed to
            // start as the LocationUpdateListener that receives the updates.
            builder.build().locationControl(locationTracker).start(this);
            timber.log.Timber.d("startLocation(): called");
        } catch (Exception e) {
            timber.log.Timber.e("startLocation(): something happened exception %s", e.getMessage());
        }
    }

    public void stopLocationTracking() {
        // Stopping goes through SessionManager.forContext rather than the locationTracker field.
        SessionManager.forContext(this).locationControl().stop();
    }

    /**
     * receives connectivity changes
     */
    private NetworkHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkHelper = new NetworkHelper(new NetworkChangeListener(this));
        // CONNECTIVITY_ACTION broadcasts reach the NetworkHelper until onDestroy unregisters it.
        registerReceiver(networkHelper, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    private BrivirenDialog loadingDialog;


    @Override
    protected void onDestroy() {
        stopLocationTracking();
        networkHelper.clearListener();
        // Must pair with the registration in onCreate; the listener is detached before the
        // receiver is unregistered.
        unregisterReceiver(networkHelper);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // For request 1001, tracking starts only if the first result is granted and
        // AppState.isOnline is true. An empty result array, as from a cancelled request,
        // does nothing.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppState.isOnline) {
                    startLocationTracking();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Tracking stops whenever the activity is no longer visible; nothing in this class
        // restarts it when the activity returns.
        stopLocationTracking();

    }
}
