/*
 * Reports whether device location is switched on, through one shared instance. The instance holds
 * the application context, so the static field never holds an activity. On KitKat and later the
 * check reads the secure location-mode setting; before KitKat it reads the list of allowed
 * providers.
 */
package co.briviren.shuttapro.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class LocationSettings {
    @SuppressLint("StaticFieldLeak")
    private static LocationSettings instance;

    private Context context;
    private LocationManager locationManager;

    private LocationSettings(Context context) {
        this.context = context;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Created on the first call; later calls return the same instance and ignore their context
     * argument.
     */
    public static LocationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSettings(context.getApplicationContext());
        }

        return instance;
    }

    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If the setting is missing, the mode stays at OFF, so location reads as disabled.
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                // do nothing
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Older releases store a comma-separated provider list such as "gps,network"; null or
            // empty means no provider is allowed.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
