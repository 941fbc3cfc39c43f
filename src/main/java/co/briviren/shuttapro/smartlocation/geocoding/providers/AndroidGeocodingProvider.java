/*
 * Geocodes place names and locations on background threads and routes each result back to the
 * caller through an in-app broadcast. All direct lookups share one listener field and all reverse
 * lookups another, so each new call replaces the listener that earlier lookups still running will
 * reach. Each receiver is registered on the first lookup of its kind and stays registered until
 * stop, which should be called once no more results are wanted. After stop, a new lookup registers
 * its receiver again.
 */
package co.briviren.shuttapro.smartlocation.geocoding.providers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import co.briviren.shuttapro.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding on the platform's Geocoder. Each lookup runs on its own thread and its result comes
 * back as a broadcast to DirectGeocodingReceiver or ReverseGeocodingReceiver, which hand it to the
 * listener set here. A failed lookup reports an empty list.
 */
public class AndroidGeocodingProvider {
    /**
     * The actions are built from this class's name, and together with setPackage below they keep
     * these broadcasts apart from other apps' intents.
     */
    static final String BROADCAST_DIRECT_GEOCODING_ACTION =
            AndroidGeocodingProvider.class.getName() + ".DIRECT_GEOCODING";
    static final String BROADCAST_REVERSE_GEOCODING_ACTION =
            AndroidGeocodingProvider.class.getName() + ".REVERSE_GEOCODING";

    private final Context context;
    /**
     * Package-private so that the receivers, given this instance, can reach the listeners and the
     * logger.
     */
    Logger logger;
    GeocodingListener geocodingListener;
    ReverseGeocodingListener reverseGeocodingListener;
    private DirectGeocodingReceiver directReceiver;
    private ReverseGeocodingReceiver reverseReceiver;

    public AndroidGeocodingProvider(Context context, Logger logger) {
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    /**
     * Looks up up to maxResults addresses for a place name.
     */
    public void addName(String name, int maxResults, GeocodingListener listener) {
        // Set before the thread starts, so a result that arrives at once still finds its listener.
        geocodingListener = listener;
        // The null check keeps the receiver from being registered twice; it stays registered until
        // stop.
        if (directReceiver == null) {
            directReceiver = new DirectGeocodingReceiver(this);
            context.registerReceiver(directReceiver, new IntentFilter(BROADCAST_DIRECT_GEOCODING_ACTION));
        }
        // Geocoder lookups block, so each one gets its own thread; two quick calls run side by
        // side and may finish in either order.
        new Thread(new GeocodingTask(name, null, maxResults)).start();
    }

    /**
     * Looks up up to maxResults addresses at a location.
     */
    public void addLocation(Location location, int maxResults, ReverseGeocodingListener listener) {
        reverseGeocodingListener = listener;
        if (reverseReceiver == null) {
            reverseReceiver = new ReverseGeocodingReceiver(this);
            context.registerReceiver(reverseReceiver, new IntentFilter(BROADCAST_REVERSE_GEOCODING_ACTION));
        }
        new Thread(new GeocodingTask(null, location, maxResults)).start();
    }

    /**
     * Unregisters the receivers; results still in flight are dropped.
     */
    public void stop() {
        // The null checks and resets make a second stop, or a stop before any lookup, do nothing.
        if (directReceiver != null) {
            context.unregisterReceiver(directReceiver);
            directReceiver = null;
        }
        if (reverseReceiver != null) {
            context.unregisterReceiver(reverseReceiver);
            reverseReceiver = null;
        }
        geocodingListener = null;
        reverseGeocodingListener = null;
    }

    public interface GeocodingListener {
        void onLocationResolved(String name, List<Address> results);
    }

    public interface ReverseGeocodingListener {
        void onAddressResolved(Location original, List<Address> results);
    }

    /**
     * A direct lookup when name is set, otherwise a reverse one for location.
     */
    private class GeocodingTask implements Runnable {
        final String name;
        final Location location;
        final int maxResults;

        GeocodingTask(String name, Location location, int maxResults) {
            this.name = name;
            this.location = location;
            this.maxResults = maxResults;
        }

        @Override
        public void run() {
            // The Geocoder is built on the application context kept in the constructor.
            Geocoder geocoder = new Geocoder(context);
            ArrayList<Address> results = new ArrayList<>();
            try {
                List<Address> found = name != null
                        ? geocoder.getFromLocationName(name, maxResults)
                        : geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults);
                // A null answer leaves results empty, and an empty list is still broadcast.
                if (found != null) {
                    results.addAll(found);
                }
            } catch (IOException | IllegalArgumentException e) {
                logger.error(e, "run(): geocoding failed");
            }

            Intent intent;
            if (name != null) {
                intent = new Intent(BROADCAST_DIRECT_GEOCODING_ACTION);
                intent.putExtra("name", name);
                // Address is Parcelable, so the whole list travels as a parcelable array list.
                intent.putParcelableArrayListExtra("result", results);
            } else {
                intent = new Intent(BROADCAST_REVERSE_GEOCODING_ACTION);
                intent.putExtra("location", location);
                // Read back with getSerializableExtra by ReverseGeocodingReceiver.
                intent.putExtra("result", results);
            }
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
