/*
 * Builds Parse queries for the social features, all asynchronous, and leaves handling of each
 * result to a dedicated callback class that reports to the caller's listener. Several queries are
 * scoped to AppState.currentUser or ParseUser.getCurrentUser, so a signed-in user is expected. The
 * early returns skip the listener entirely.
 */
package co.briviren.shuttapro.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.parse.FindCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.logging.Logger;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.callbacks.BooleanResultCallback;
import co.briviren.shuttapro.callbacks.DualBooleanCallback;
import co.briviren.shuttapro.callbacks.DualBooleanListener;
import co.briviren.shuttapro.callbacks.ListCallback;
import co.briviren.shuttapro.callbacks.ListUpdateCallback;
import co.briviren.shuttapro.callbacks.ListingItemsCallback;
import co.briviren.shuttapro.callbacks.SimpleCallback;
import co.briviren.shuttapro.callbacks.UserListCallback;
import co.briviren.shuttapro.model.AppUser;
import co.briviren.shuttapro.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class QueryHelper {

    public static void searchHashTags(String query, ListCallback listener) {
        // A blank or whitespace-only query returns without calling the listener.
        if (query.trim().isEmpty()) {
            return;
        }


        ParseQuery<ParseObject> hashtagQuery = new ParseQuery<>("hashTags");
        // whereMatches takes a regular expression, so the query text is matched as a pattern; at
        // most the newest 100 hashtags come back.
        hashtagQuery.whereMatches("hashTagText", query);
        hashtagQuery.setLimit(100);
        hashtagQuery.orderByDescending("createdAt");

        // The empty list is passed along with the listener into HashtagListCallback.
        final List<String> arrayList = new ArrayList<>();

        hashtagQuery.findInBackground(new HashtagListCallback(arrayList, listener));
    }

    public static void searchUsersByName(String username, ListUpdateCallback listener) {

        // Underscores become spaces, so john_doe is also tried as john doe; both spellings are
        // ORed together below.
        String spaceConvertedUsername = username.replaceAll("_", " ");

        ParseQuery<ParseObject> followQuery = new ParseQuery<>("Activity");
        followQuery.whereEqualTo("type", "follow");
        followQuery.whereEqualTo("fromUser", AppState.currentUser);
        // Only users the current user follows can match: their ids are taken from the toUserId
        // field of at most 1000 follow Activity rows.
        followQuery.setLimit(1000);

        ParseQuery<ParseUser> normalQuery = new ParseQuery<>("_User");
        normalQuery.whereMatchesKeyInQuery("objectId", "toUserId", followQuery);
        // The i option makes the display name pattern case-insensitive.
        normalQuery.whereMatches("displayName", username, "i");

        normalQuery.countInBackground();

        ParseQuery<ParseUser> spaceQuery = new ParseQuery<>("_User");
        spaceQuery.whereMatchesKeyInQuery("objectId", "toUserId", followQuery);
        spaceQuery.whereMatches("displayName", spaceConvertedUsername, "i");

        spaceQuery.countInBackground();

        List<ParseQuery<ParseUser>> list = new ArrayList<>();
        list.add(normalQuery);
        list.add(spaceQuery);

        ParseQuery<ParseUser> mainQuery = ParseQuery.or(list);

        final ArrayList<AppUser> appUsers = new ArrayList<>();

        // The fully qualified name picks this package's UserListCallback class over the imported
        // callbacks type of the same simple name.
        mainQuery.findInBackground((FindCallback) new co.briviren.shuttapro.helpers.UserListCallback(appUsers, listener));
    }

    public static void toggleFollow(final ParseObject userObject, final boolean toggle,
            final DualBooleanCallback listener) {

        // Returns silently, without calling the listener, when either user or its id is missing,
        // or when users try to follow themselves.
        if (userObject == null || userObject.getObjectId() == null || AppState.currentUser == null
                || AppState.currentUser.getObjectId() == null
                || userObject.getObjectId().equals(AppState.currentUser.getObjectId())) {
            Logger.debug("toggleFollow(): Sorry, can't do this at the moment");
            return;
        }

        ParseQuery<ParseObject> activityQuery = new ParseQuery<>("Activity");
        activityQuery.whereEqualTo("type", "follow");
        activityQuery.whereEqualTo("toUser", userObject);
        activityQuery.whereEqualTo("fromUser", AppState.currentUser);

        // FollowCallback receives the existing follow row, if one is found, together with toggle
        // and the target user.
        activityQuery.getFirstInBackground(new FollowCallback(toggle, userObject, listener));
    }

    public static void toggleLike(final Photo photo, final boolean toggle,
            final DualBooleanListener listener) {

        // Unlike toggleFollow, there is no guard here, so a missing photo or user still runs the
        // query.
        ParseQuery<ParseObject> activityQuery = new ParseQuery<>("Activity");
        activityQuery.whereEqualTo("type", "like");
        activityQuery.whereEqualTo("photo", photo);
        activityQuery.whereEqualTo("fromUser", AppState.currentUser);

        activityQuery.getFirstInBackground(new LikeCallback(toggle, photo, listener));
    }

    public static void followUser(Context context, ParseObject activity, SimpleCallback listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Processing...");
        dialog.show();

        // Only type is set here; the other fields of the Activity row come from the caller.
        activity.put("type", "follow");

        // The progress dialog is handed to SaveDialogCallback, which is where the save outcome is
        // handled.
        activity.saveInBackground(new SaveDialogCallback(context, listener, dialog));
    }

    public static void checkFollowing(ParseObject user, BooleanResultCallback listener) {
        ParseQuery<ParseObject> followQuery = new ParseQuery<>("Activity");
        followQuery.whereEqualTo("type", "follow");
        followQuery.whereEqualTo("fromUser", AppState.currentUser);
        followQuery.whereEqualTo("toUser", user);

        followQuery.getFirstInBackground(new ExistenceCallback(listener));
    }

    public static void loadFavouriteUsers(final UserListCallback listener) {
        ParseQuery<ParseUser> userQuery = new ParseQuery<>("_User");
        userQuery.whereEqualTo("favourite", "YES");
        // Requires a logged-in Parse user; the current user is excluded from the favourites.
        userQuery.whereNotEqualTo("objectId", ParseUser.getCurrentUser().getObjectId());
        userQuery.findInBackground(new FavouriteUsersCallback(listener));
    }

    public static void searchFriends(String username, ListingItemsCallback listener) {

        if (!username.isEmpty()) {

            // A leading @ is stripped, so @anna searches for anna. An empty username makes no
            // query and no callback.
            if (username.charAt(0) == '@') {
                username = username.substring(1);
            }

            ParseQuery<AppUser> userSearchQuery = new ParseQuery<>("_User");
            userSearchQuery.whereMatches("displayName", username, "i");
            userSearchQuery.whereNotEqualTo("objectId", ParseUser.getCurrentUser().getObjectId());

            userSearchQuery.findInBackground(new FriendSearchCallback(listener));
        }
    }
}
