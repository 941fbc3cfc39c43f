package co.briviren.shuttapro.fragments;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.ParseFacebookUtils;

import timber.log.Timber;

/**
 * Runs once a Parse save finishes. The exception is not checked; success is reported only when the
 * current user is linked to Facebook, and otherwise nothing is called.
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
        }
    }
}
