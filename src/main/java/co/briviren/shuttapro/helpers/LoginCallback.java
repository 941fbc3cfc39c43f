/*
 * Handles the result of a Google-based Parse login. On a non-null user it logs the analytics
 * event, registers the user with Intercom, and navigates home.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

final class LoginCallback implements LogInCallback {
        final Activity activity;

        LoginCallback(Activity activity) {
            this.activity = activity;
        }

        @Override public void done(ParseUser user, ParseException e) {

            if (user != null) {
                AnswersEvents.logGoogleLogin();
                IntercomHelper.registerUser();
                IntercomHelper.updateAttribute(0);

                if (AuthHelper.authCallback != null) {
                    AuthHelper.authCallback.onError();
                }

                AuthHelper.goToHome(activity);
            }

            // This runs after both branches, so any registered authCallback receives onCancelled
            // whether or not a user came back.
            if (AuthHelper.authCallback != null) {
                AuthHelper.authCallback.onCancelled();
            }
        }
    }
