package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.graphics.Bitmap;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks2.SignInCallback;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

/**
 * Handles the result of the username and password sign-up started by AuthHelper.createAccount.
 * On success it counts one finished step and saves the default profile picture, whose save
 * callback runs the staff auto-follow; home opens once the three steps are done.
 */
final class SignUpCompleteCallback implements SignUpCallback {
    final Activity activity;
    final ParseUser user;
    final Bitmap profilePicture;
    final SignInCallback callback;

    SignUpCompleteCallback(Activity activity, ParseUser user, Bitmap profilePicture, SignInCallback callback) {
        this.activity = activity;
        this.user = user;
        this.profilePicture = profilePicture;
        this.callback = callback;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            AnswersEvents.logEmailSignUp();
            IntercomHelper.registerUser();
            IntercomHelper.updateAttribute(3);

            AuthHelper.mThreadDoneCount = AuthHelper.mThreadDoneCount + 1;
            AuthHelper.saveProfilePictures(activity, ParseUser.getCurrentUser(), profilePicture, callback);
        } else {
            // 203 is Parse's email-taken code and gets the localized message; other errors show
            // the server text.
            if (e.getCode() == ParseException.EMAIL_TAKEN) {
                new DialogHelper(activity).showError(null, R.string.email_already_taken, true, false);
            } else {
                new DialogHelper(activity).showMessage(null, e.getMessage(), true, false);
            }
            if (callback != null) {
                callback.onSignInDone();
            }
        }
    }
}
