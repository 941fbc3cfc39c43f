package co.briviren.shuttapro.location.provider.impl;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import co.briviren.shuttapro.location.LocationUpdateListener;
import co.briviren.shuttapro.logging.Logger;

/**
 * Location updates from the platform's LocationManager, taken from the most accurate enabled
 * provider. Starting needs the location permission; without it LocationManager throws a
 * SecurityException to the caller.
 */
public class LocationProvider implements LocationListener {
    // At most one fix every 2.5 s, and only after a move of 150 m.
    private static final long MIN_TIME_MS = 2500;
    private static final float MIN_DISTANCE_M = 150;

    private final LocationManager locationManager;
    private LocationUpdateListener listener;
    private Logger logger;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Fixes are delivered on the main thread. With no provider enabled nothing is requested and
     * the listener never hears anything.
     */
    public void start(LocationUpdateListener listener, Logger logger) {
        this.listener = listener;
        this.logger = logger;

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            logger.warn("start(): no location provider is enabled");
            return;
        }
        logger.debug("start(): requesting updates from %s", provider);
        locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this,
                Looper.getMainLooper());
    }

    /**
     * Safe to call when not started.
     */
    public void stop() {
        locationManager.removeUpdates(this);
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        logger.debug("onLocationChanged(): %s", location);
        if (listener != null) {
            listener.onLocationUpdated(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        logger.debug("onProviderEnabled(): %s", provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        logger.debug("onProviderDisabled(): %s", provider);
    }
}
