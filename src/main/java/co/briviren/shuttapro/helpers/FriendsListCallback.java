package co.briviren.shuttapro.helpers;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseUser;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Receives the user's Facebook friends who also use the app and hands their ids to
 * AuthHelper.queryFacebookFriends, which follows their accounts. A failed request passes an empty
 * list, so the auto-follow step still counts as done.
 */
final class FriendsListCallback implements GraphRequest.GraphJSONArrayCallback {
    final Activity activity;
    final ParseUser user;

    FriendsListCallback(Activity activity, ParseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onCompleted(JSONArray friends, GraphResponse response) {
        ArrayList<String> friendIds = new ArrayList<>();
        if (friends != null) {
            for (int i = 0; i < friends.length(); i++) {
                friendIds.add(friends.optJSONObject(i).optString("id"));
            }
        }
        AuthHelper.queryFacebookFriends(activity, friendIds, user);
    }
}
