/*
 * Handles the Parse result of a Facebook login started by LoginSignupActivity, branching on error,
 * missing user, new user and returning user. A new user is flagged in preferences and handed to
 * profile fetching, while a returning user is registered with IntercomHelper, has friends fetched
 * and goes straight to onLoginSuccess. On any error the Facebook session is logged out, one of
 * three error dialogs may be shown, and for OTHER_CAUSE any current Parse user is also logged out
 * in the background.
 */
package co.briviren.shuttapro.activities;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.AnswersEvents;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.utils.AppPreferences;

import com.facebook.login.LoginManager;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class FacebookLoginCallback implements LogInCallback {
    final LoginSignupActivity activity;

    FacebookLoginCallback(LoginSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser parseUser, ParseException err) {
        if (err == null) {
            if (parseUser == null) {
                // A null user with no error is treated as a failed connect; progress is hidden
                // here because no later step on this path hides it.
                new DialogHelper(activity).showError(null, R.string.fb_connect_error, true, false);
                activity.hideProgress();
            } else if (parseUser.isNew()) {
                AppPreferences.setNewUser(activity, true);
                AnswersEvents.logFacebookSignUp();
                // The progress dialog stays up on this path; completing the signup is left to
                // AuthHelper.fetchFacebookProfile.
                AuthHelper.fetchFacebookProfile(activity, parseUser);
            } else {
                IntercomHelper.registerUser();
                IntercomHelper.updateAttribute(1);
                AuthHelper.fetchFacebookFriends(parseUser);
                activity.onLoginSuccess();
            }
        } else {
            // Logging out of Facebook first means the next attempt starts a fresh Facebook
            // session. Error codes other than the three checked below show no dialog, and progress
            // is not hidden on this path.
            LoginManager.getInstance().logOut();
            if(err.getCode() == ParseException.ACCOUNT_ALREADY_LINKED){
                new DialogHelper(activity).showError(null, R.string.fb_connect_error_logout_clear_auth, true, false);
            }

            if(err.getCode() == ParseException.EMAIL_TAKEN){
                new DialogHelper(activity).showError(null, R.string.fb_already_linked_message, true, false);
            }

            if(err.getCode() == ParseException.OTHER_CAUSE){
                new DialogHelper(activity).showError(null, R.string.fb_connect_error, true, false);
                if(ParseUser.getCurrentUser() != null){
                    ParseUser.logOutInBackground(new LogOutDoneCallback(this));
                }
            }

        }
    }
}
