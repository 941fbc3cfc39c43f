/*
 * Robolectric test that LocationReporter.saveUserLocation writes a userLocations row pointing at
 * the current Parse user, holding the location as a geo point and the active flag. It first waits
 * for the app's anonymous user to get an object id, because the row is found through a pointer to
 * that user. It then polls the server until the row appears. tearDown logs out.
 */
package co.briviren.shuttapro.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationReporterTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    @Test
    public void savesTheUsersLocationOnTheServer() throws Exception {
        Location location = new Location("gps");
        location.setLatitude(10.75);
        location.setLongitude(106.66);

        // MyApplication gave the app its anonymous user and saves it on the server.
        for (long end = System.currentTimeMillis() + 10_000; ParseUser.getCurrentUser().getObjectId() == null
                && System.currentTimeMillis() < end; ) {
            // Idling runs queued main-thread work such as the user save; the loop stops after ten
            // seconds even without an id.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The true argument is expected to reach the row's "active" field, as asserted below.
        LocationReporter.saveUserLocation(location, true);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("userLocations")
                .whereEqualTo("userId", ParseUser.getCurrentUser());
        List<ParseObject> found = List.of();
        // Polls for up to ten seconds; on timeout found stays empty, and the size assertion
        // reports 0.
        for (long end = System.currentTimeMillis() + 10_000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            found = query.find();
        }
        assertEquals(1, found.size());
        ParseGeoPoint point = found.get(0).getParseGeoPoint("location");
        // The 1e-9 tolerance allows for floating-point round trips of the stored doubles.
        assertEquals(10.75, point.getLatitude(), 1e-9);
        assertEquals(106.66, point.getLongitude(), 1e-9);
        assertEquals(true, found.get(0).getBoolean("active"));
    }
}
