/*
 * Drives the app under Robolectric from a granted location permission, through a simulated GPS
 * fix, to a row stored on the Parse server. The test waits for the current user to get a server
 * object id and launches home. It then fakes a connectivity broadcast and answers the app's
 * permission request with a built result intent. Finally it polls a Parse query until the row
 * appears. After each test, tearDown logs out and destroys the Parse state, so the next test
 * starts without a current user.
 */
package co.briviren.shuttapro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import co.briviren.shuttapro.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {
    /**
     * Extra key under which the permission request intent carries the asked permission names; the
     * result built below copies the same names back alongside the grant codes.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Runs after each test: the current user is logged out before the Parse state is destroyed.
     */
    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Home asks for the location permission (1001); granted while online, a location fix is saved as the user's userLocations row. */
    @Test
    public void grantedLocationPermissionReportsFixesToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions on the shadow application before launch, so permission
        // checks the app makes report them as held; the request below still has to be answered
        // with a result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Polls for up to ten seconds, running queued main-looper work on each pass, until the
        // current user has a server object id; the userId query at the end needs that saved user
        // to match against.
        for (long end = System.currentTimeMillis() + 10_000; ParseUser.getCurrentUser().getObjectId() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        HomeActivity home = (HomeActivity) AppLauncher.launch(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // NetworkHelper notes we are online
        // Idling runs the broadcast and any work posted during launch before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult(); // the system's permission screen
        // The first activity started for a result must be the permission request, with request
        // code 1001.
        assertEquals(1001, asked.requestCode);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent() // the user allows
                .putExtra(NAMES, asked.intent.getStringArrayExtra(NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        // Builds a GPS fix stamped with the current time; simulateLocation hands it to listeners
        // registered with the shadow LocationManager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.03);
        fix.setLongitude(105.85);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("userLocations")
                .whereEqualTo("userId", ParseUser.getCurrentUser());
        List<ParseObject> found = List.of();
        // Polls for up to ten seconds because the row may be saved after the fix is delivered;
        // each pass idles the looper, then reruns the query, and the loop stops at the first
        // non-empty result.
        for (long end = System.currentTimeMillis() + 10_000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            found = query.find();
        }
        // Exactly one row is expected, and its geo point must match the fix to within 1e-9 degrees
        // on each axis.
        assertEquals(1, found.size());
        assertEquals(21.03, found.get(0).getParseGeoPoint("location").getLatitude(), 1e-9);
        assertEquals(105.85, found.get(0).getParseGeoPoint("location").getLongitude(), 1e-9);
    }
}
