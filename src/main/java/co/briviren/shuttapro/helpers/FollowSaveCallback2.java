/*
 * After a follow record saves, bumps AuthHelper's shared mThreadDoneCount and calls
 * AuthHelper.autoFollowStaff again with the same activity and user. A failed save is logged and
 * ends the chain here.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import app.logging.Logger;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

final class FollowSaveCallback2 implements SaveCallback {
        final Activity activity;
        final ParseUser user;

        FollowSaveCallback2(Activity activity, ParseUser user) {
            this.activity = activity;
            this.user = user;
        }

        @Override public void done(ParseException e) {
            if (e != null) {
                Logger.error("done(): parse error: %s", e.getMessage());
            } else {
                AuthHelper.mThreadDoneCount = AuthHelper.mThreadDoneCount + 1;
                AuthHelper.autoFollowStaff(activity, user);
            }
        }
    }
