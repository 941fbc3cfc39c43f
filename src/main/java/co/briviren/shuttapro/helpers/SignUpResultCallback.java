/*
 * Finishes a sign-up. On success it records analytics and Intercom registration, bumps
 * AuthHelper's shared counter, starts the staff auto-follow, and then downloads the profile
 * picture. On failure it shows an error dialog and cancels the pending auth flow.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.net.Uri;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

final class SignUpResultCallback implements SignUpCallback {
        final Uri imageUri;
        final Activity activity;
        final ParseUser user;

        SignUpResultCallback(Uri imageUri, Activity activity, ParseUser user) {
            this.imageUri = imageUri;
            this.activity = activity;
            this.user = user;
        }

        @Override public void done(ParseException e) {
            if (e == null) {
                // A null imageUri is passed on as an empty string rather than null.
                String imageUriString = (imageUri == null) ? "" : imageUri.toString();

                AnswersEvents.logGoogleSignUp();
                IntercomHelper.registerUser();
                IntercomHelper.updateAttribute(0);

                AuthHelper.mThreadDoneCount = AuthHelper.mThreadDoneCount + 1;
                AuthHelper.autoFollowStaff(activity, user);

                AuthHelper.downloadProfilePicture(activity, imageUriString);
            } else {
                // Both failure branches cancel authCallback after showing the dialog. They differ
                // only in whether the localised email_already_taken text or Parse's raw message is
                // shown.
                if (e.getCode() == ParseException.EMAIL_TAKEN) {
                    new DialogHelper(activity).showError(null,
                            R.string.email_already_taken, true, false);

                    if (AuthHelper.authCallback != null) {
                        AuthHelper.authCallback.onCancelled();
                    }
                } else {
                    new DialogHelper(activity).showMessage(null,
                            e.getMessage(), true, false);
                    if (AuthHelper.authCallback != null) {
                        AuthHelper.authCallback.onCancelled();
                    }
                }
            }
        }
    }
