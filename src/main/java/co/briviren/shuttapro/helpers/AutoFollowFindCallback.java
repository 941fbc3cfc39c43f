/*
 * Handles the result of the query for the user's Facebook friends. On success it saves a follow
 * record from the user to each matched friend and sets the user's auto-follow flag. It then counts
 * one step of AuthHelper.mThreadDoneCount, and on the step that makes it exactly 3 it registers
 * with IntercomHelper and opens the home screen.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.List;

final class AutoFollowFindCallback implements FindCallback<ParseUser> {
    final Activity activity;
    final ParseUser user;

    AutoFollowFindCallback(Activity activity, ParseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void done(List<ParseUser> friends, ParseException e) {
        if (e == null) {
            for (final ParseUser friend : friends) {
                final ParseObject follow = ParseObject.create("Activity");
                follow.put("type", "follow");
                follow.put("fromUser", user);
                follow.put("toUser", friend);
                follow.put("fromUserId", user.getObjectId());
                follow.put("toUserId", friend.getObjectId());
                follow.saveInBackground();
                user.put("userAlreadyAutoFollowedFacebookFriends", true);
                user.saveInBackground();
            }
        }
        // The step is counted even after a query error, so the flow can still reach home. An empty
        // result creates no follows and leaves the flag unset here.
        AuthHelper.mThreadDoneCount++;
        if (AuthHelper.mThreadDoneCount == 3) {
            IntercomHelper.registerUser();
            IntercomHelper.updateAttribute(1);
            AuthHelper.goToHome(activity);
        }
    }
}
