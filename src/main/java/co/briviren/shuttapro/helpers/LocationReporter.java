/*
 * Writes a new userLocations row holding a pointer to the current Parse user, the position as a
 * geo point and, when given, the active flag, then saves it in the background.
 */
package co.briviren.shuttapro.helpers;

import android.location.Location;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

public class LocationReporter {

    /**
     * location and the current Parse user must be non-null, and each call creates a fresh row
     * rather than updating an earlier one.
     */
    public static void saveUserLocation(Location location, Boolean shouldDelete){
        ParseObject userLocation = ParseObject.create("userLocations");
        ParseGeoPoint geoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());


        userLocation.put("userId", ParseObject.createWithoutData("_User", ParseUser.getCurrentUser().getObjectId()));
        userLocation.put("location",geoPoint);

        // A null shouldDelete leaves active unset on the row; otherwise active takes its value as
        // is.
        if(shouldDelete != null)
        userLocation.put("active",shouldDelete);

        userLocation.saveInBackground(new EmptySaveCallback()); // errors are ignored
    }


}
