package co.briviren.shuttapro.helpers;

import android.app.Activity;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.LoginSignupActivity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseUser;

import org.json.JSONObject;

/**
 * Receives the Facebook "/me" profile of a user who just signed up with Facebook. The profile
 * fields are copied onto the ParseUser, then the staff auto-follow, the profile picture download
 * and the Facebook friends auto-follow start; home opens once all three are done.
 */
final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    final ParseUser user;
    final Activity activity;

    FacebookMeCallback(ParseUser user, Activity activity) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object == null) {
            if (activity instanceof LoginSignupActivity) {
                ((LoginSignupActivity) activity).hideProgress();
            }
            new DialogHelper(activity).showError(null, R.string.fb_connect_error, true, false);
            return;
        }
        String facebookId = object.optString("id");
        user.put("facebookId", facebookId);
        user.put("displayName", object.optString("name"));
        if (object.has("first_name")) {
            user.put("firstName", object.optString("first_name"));
        }
        if (object.has("last_name")) {
            user.put("lastName", object.optString("last_name"));
        }
        if (object.has("email")) {
            user.setEmail(object.optString("email"));
        }
        String gender = object.optString("gender");
        if (!gender.isEmpty()) {
            // Stored the way EditProfileFragment stores it: "Male", "Female" or "Other".
            user.put("gender", gender.substring(0, 1).toUpperCase() + gender.substring(1));
        }
        user.saveInBackground();

        AuthHelper.followFacebookFriendsIfNeeded(activity, user,
                "https://graph.facebook.com/" + facebookId + "/picture?type=large");
    }
}
