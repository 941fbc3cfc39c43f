/*
 * Handles a Parse Twitter login, which is accepted only for existing accounts. A null user shows a
 * connect error, a brand-new user is deleted and logged out, and a returning user is recorded in
 * analytics and Intercom and sent home.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import app.logging.Logger;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.ParseTwitterUtils;

final class TwitterLoginCallback implements LogInCallback {
        final Activity activity;

        TwitterLoginCallback(Activity activity) {
            this.activity = activity;
        }

        @Override public void done(ParseUser user, ParseException err) {
            if (err == null) {
                if (user == null) {
                    new DialogHelper(activity).showError(null, R.string.twitter_connect_error, true,
                            false);
                } else if (user.isNew()) {
                    // The new account is deleted and the logout follows immediately, after which
                    // TwitterLogOutCallback shows the alert. With no current user, neither step
                    // runs.
                    ParseObject currentUser = ParseUser.getCurrentUser();
                    if (currentUser != null) {
                        currentUser.deleteInBackground();
                        ParseUser.logOutInBackground(new TwitterLogOutCallback(this));
                    }
                } else {
                    AnswersEvents.logTwitterLogin();
                    IntercomHelper.registerUser();
                    IntercomHelper.updateAttribute(2);
                    String authToken = ParseTwitterUtils.getTwitter().getAuthToken();
                    String authTokenSecret = ParseTwitterUtils.getTwitter().getAuthTokenSecret();
                    // The token dialog needs both token parts and is skipped without them, but
                    // navigation home happens either way.
                    if (authToken != null && authTokenSecret != null) {
                        AuthHelper.showTwitterLoginDialog(activity, authToken, authTokenSecret);
                    }

                    AuthHelper.goToHome(activity);
                }
            } else {
                Logger.error("done(): twitter login %s", err.getCause());
            }
        }
    }
