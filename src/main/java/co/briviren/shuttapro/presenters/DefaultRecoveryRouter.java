/*
 * Starts log-ins for the recovery presenter: credentials go through a queued EmailLookupTask,
 * while Twitter log-in goes straight to AuthHelper.
 */
package co.briviren.shuttapro.presenters;

import android.app.Activity;
import android.os.Handler;

import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.callbacks2.RecoveryCallback;

public class DefaultRecoveryRouter implements RecoveryRouter {

    protected Activity activity;

    public DefaultRecoveryRouter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void logIn(String emailOrUsername, String password, RecoveryCallback callback) {
        // The no-argument Handler binds to the calling thread's Looper, so the lookup runs later
        // on that same thread.
        new Handler().post(new EmailLookupTask(this, emailOrUsername, password, callback));
    }


    @Override
    public void logInWithTwitter(Activity activity, RecoveryCallback callback) {
        AuthHelper.loginWithTwitter(activity);
    }
}
