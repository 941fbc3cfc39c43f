package co.briviren.shuttapro.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Looper;


import com.parse.Parse;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import bolts.Task;

import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationReporterTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_app_id))
                .server(app.getString(R.string.parse_server_url))
                .build());
        Task<ParseUser> login = ParseAnonymousUtils.logInInBackground();
        login.waitForCompletion();
        if (login.getError() != null) {
            throw login.getError();
        }
    }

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

        LocationReporter.saveUserLocation(location, true);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("userLocations")
                .whereEqualTo("userId", ParseUser.getCurrentUser());
        List<ParseObject> found = List.of();
        for (long end = System.currentTimeMillis() + 10_000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            found = query.find();
        }
        assertEquals(1, found.size());
        ParseGeoPoint point = found.get(0).getParseGeoPoint("location");
        assertEquals(10.75, point.getLatitude(), 1e-9);
        assertEquals(106.66, point.getLongitude(), 1e-9);
        assertEquals(true, found.get(0).getBoolean("active"));
    }
}
