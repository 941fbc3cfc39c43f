package co.briviren.shuttapro.presenters;

import android.app.Activity;

import co.briviren.shuttapro.callbacks2.RecoveryCallback;

/**
 * Starts the log-in work and reports the result through the given callback instead of returning it.
 */
public interface RecoveryRouter {

    void logIn(String emailOrUsername, String password, RecoveryCallback callback);

    void logInWithTwitter(Activity activity, RecoveryCallback callback);
}
