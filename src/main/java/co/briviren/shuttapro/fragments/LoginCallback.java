package co.briviren.shuttapro.fragments;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.ParseFacebookUtils;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;

import timber.log.Timber;

/**
 * Runs once a Parse save finishes. Success is reported only when the current user is linked to
 * Facebook; otherwise a failed save is logged and shown as an error.
 */
class LoginCallback implements SaveCallback {

    final FacebookLoginClickListener host;
    LoginCallback(FacebookLoginClickListener host) {
        this.host = host;
    }

    @Override
    public void done(ParseException e) {
        if (ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
            Timber.d("done(): isLinked debug_login_flow success");
            host.owner.activity.onLoginSuccess();
        } else if (e != null) {
            Timber.e(e, "done(): save failed debug_login_flow");
            new DialogHelper(host.owner.activity).showError(null, R.string.fb_connect_error, true, false);
        }
    }
}
