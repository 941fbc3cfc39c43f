/*
 * Shows the login_with_twitter_alert message on the owning callback's activity after
 * TwitterLoginCallback removes a newly created account and logs out; a failed logout shows
 * nothing.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import co.briviren.shuttapro.R;

import com.parse.LogOutCallback;
import com.parse.ParseException;

class TwitterLogOutCallback implements LogOutCallback {
        final TwitterLoginCallback owner;

        TwitterLogOutCallback(TwitterLoginCallback owner) {
            this.owner = owner;
        }

        @Override public void done(ParseException e) {
            if (e == null) {
                Activity activity = owner.activity;
                AuthHelper.showMessageDialog(activity, R.string.login_with_twitter_alert);
            }
        }
    }
