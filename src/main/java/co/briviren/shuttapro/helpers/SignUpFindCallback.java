/*
 * Decides between log-in and sign-up from a user lookup result. Any match logs in with the given
 * email and password; no match marks the device as a new user and signs up with the held details.
 * A failed lookup cancels the pending auth flow and shows an error dialog.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.net.Uri;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks2.SignInCallback;
import co.briviren.shuttapro.model.AppUser;
import co.briviren.shuttapro.utils.AppPreferences;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

final class SignUpFindCallback implements FindCallback<AppUser> {
        final Activity activity;
        final String email;
        final String password;
        final Uri imageUri;
        final String username;
        final SignInCallback callback;

        SignUpFindCallback(Activity activity, String email, String password, Uri imageUri,
                String username, SignInCallback callback) {
            this.activity = activity;
            this.email = email;
            this.password = password;
            this.imageUri = imageUri;
            this.username = username;
            this.callback = callback;
        }

        @Override public void done(List<AppUser> list, ParseException e) {
            if (e == null) {
                // Any non-empty list, even one with several users, is treated as an existing
                // account.
                if (list.size() > 0) {
                    IntercomHelper.updateAttribute(0);
                    AuthHelper.logInWithCredentials(activity, email, password);
                } else {
                    // The new-user flag is stored before sign-up starts, so it stays set even if
                    // that sign-up later fails.
                    AppPreferences.setNewUser(activity, true);
                    AuthHelper.signUpWithEmail(activity, email, password, imageUri, username, callback);
                }
            } else {
                if (AuthHelper.authCallback != null) {
                    AuthHelper.authCallback.onCancelled();
                }

                // EMAIL_TAKEN gets the localised email_already_taken text; any other error shows
                // Parse's raw message.
                if (e.getCode() == ParseException.EMAIL_TAKEN) {
                    new DialogHelper(activity).showError(null,
                            R.string.email_already_taken, true, false);
                } else {
                    new DialogHelper(activity).showMessage(null,
                            e.getMessage(), true, false);
                }
            }
        }
    }
