package co.briviren.shuttapro.helpers;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import co.briviren.shuttapro.callbacks2.RecoveryCallback;

/**
 * Handles a username and password login started by AuthHelper.loginWithUsername. The outcome goes
 * back to the login screen through its RecoveryCallback: onError opens the home screen, onSuccess
 * shows the invalid username/password message, onCancelled only hides the progress.
 */
final class LoginCallback2 implements LogInCallback {
    final RecoveryCallback callback;
    /** Session of the device's anonymous user before the log-in, or null; the log-in leaves it valid. */
    final String anonymousToken;

    LoginCallback2(RecoveryCallback callback, String anonymousToken) {
        this.callback = callback;
        this.anonymousToken = anonymousToken;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        if (user != null) {
            if (anonymousToken != null) {
                String sessionToken = user.getSessionToken();
                try { // the anonymous user can only delete itself: become it, delete it, become the user again
                    ParseUser.become(anonymousToken).deleteEventually();
                    ParseUser.become(sessionToken);
                } catch (ParseException error) {
                    timber.log.Timber.d("done(): debug_login_flow anonymous user not deleted: %s", error.getMessage());
                    ParseUser current = ParseUser.getCurrentUser();
                    if (current == null || !sessionToken.equals(current.getSessionToken())) {
                        ParseUser.logOut();
                        callback.onCancelled();
                        return;
                    }
                }
            }
            IntercomHelper.registerUser();
            IntercomHelper.updateAttribute(3);
            callback.onError();
        } else if (e != null && e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // Parse answers a wrong username or password with OBJECT_NOT_FOUND.
            callback.onSuccess();
        } else {
            callback.onCancelled();
        }
    }
}
