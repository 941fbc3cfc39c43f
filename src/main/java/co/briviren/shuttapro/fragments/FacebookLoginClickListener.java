/*
 * Handles a click on the Facebook login control: when the current Parse user is anonymous, it
 * either links Facebook with read permissions in the background or, if Facebook is already linked,
 * reports success to the owner's activity at once.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.parse.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

class FacebookLoginClickListener implements View.OnClickListener {
    final SignupEmailFragment owner;

    FacebookLoginClickListener(SignupEmailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // These are the read permissions asked for when linking.
        List permissions = Arrays.asList("public_profile", "user_friends", "email");
        // Only anonymous users are handled, so a click with any other current user does nothing.
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
            timber.log.Timber.d("doFacebookLoginOrSignup(): isLinked = true debug_login_flow %s", ParseUser.getCurrentUser().getObjectId());
            // Links Facebook to the current user. If Facebook is already linked, it goes straight
            // to onLoginSuccess.
            if (!ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
                ParseFacebookUtils.linkWithReadPermissionsInBackground(ParseUser.getCurrentUser(), this.owner.activity, permissions, new LoginCallback(this));
            } else {
                this.owner.activity.onLoginSuccess();
            }
        }
    }
}
