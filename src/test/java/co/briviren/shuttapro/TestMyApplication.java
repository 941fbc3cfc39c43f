package co.briviren.shuttapro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * Robolectric runs the app under this subclass (its name is the app's with "Test" before it): the network
 * permissions the manifest asks for are granted before MyApplication sets Parse up, as on a device.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
