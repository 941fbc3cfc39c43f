package co.briviren.shuttapro.notifications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.parse.Parse;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.model.AppUser;
import co.briviren.shuttapro.model.Photo;

/**
 * Sets Parse up from the app's settings (app id and server URL in the string resources) and gives the
 * app its anonymous user until someone signs in.
 */
public class ParseInitializer {

    public static void initialize(Application application) {
        ParseObject.registerSubclass(Photo.class);
        ParseObject.registerSubclass(AppUser.class);
        Parse.initialize(new Parse.Configuration.Builder(application)
                .applicationId(application.getString(R.string.parse_app_id))
                .server(application.getString(R.string.parse_server_url))
                .build());
        ParseFacebookUtils.initialize(application);
        ParseTwitterUtils.initialize(application.getString(R.string.twitter_consumer_key),
                application.getString(R.string.twitter_consumer_secret));
        ParseUser.enableAutomaticUser();
        if (ParseUser.getCurrentUser().getObjectId() == null) {
            ParseUser.getCurrentUser().saveInBackground();
        }
    }

    /**
     * Without a current user Parse was not set up, and the calling screen can't work: it is finished.
     */
    public static void finishIfNotConfigured(Context context) {
        if (ParseUser.getCurrentUser() == null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
