/*
 * Reports a failed login on the request-token task's login activity: it cancels the progress
 * dialog and shows the login-failed error. It touches views, so it has to run on the UI thread.
 */
package co.briviren.shuttapro.activities;

import co.briviren.shuttapro.R;
import co.briviren.shuttalibrary.ui.DialogHelper;

class LoginFailedRunnable implements Runnable {
    final TwitterRequestTokenTask holder;

    LoginFailedRunnable(TwitterRequestTokenTask twitterRequestTokenTask) {
        this.holder = twitterRequestTokenTask;
    }

    @Override
    public void run() {
        this.holder.loginActivity.progressDialog.cancel();
        new DialogHelper(this.holder.loginActivity).showError(null, R.string.login_failed, true, true);
    }
}
