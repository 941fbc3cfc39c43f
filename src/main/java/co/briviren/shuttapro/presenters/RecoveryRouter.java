package co.briviren.shuttapro.presenters;

import android.app.Activity;

import co.briviren.shuttapro.callbacks2.RecoveryCallback;

/**
 * Starts recovery work and reports the result through the given callback instead of returning it.
 */
public interface RecoveryRouter {

    void sendRecoveryEmail(String emailOrUsername, String checksum, RecoveryCallback callback);

    void showMailChooser(Activity activity, RecoveryCallback callback);
}
