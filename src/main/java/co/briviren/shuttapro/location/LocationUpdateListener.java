package co.briviren.shuttapro.location;

import android.location.Location;

/**
 * Receives every location fix delivered while tracking started through SessionManager runs.
 */
public interface LocationUpdateListener {
    void onLocationUpdated(Location location);
}
