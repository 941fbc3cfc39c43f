/*
 * Runs one queued log-in for either an email or a username; usernames log in at once, while emails
 * finish in UserLookupCallback.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.model.AppUser;
import co.briviren.shuttapro.callbacks2.RecoveryCallback;

import com.parse.ParseQuery;

class EmailLookupTask implements Runnable {

    final DefaultRecoveryRouter router;
    final String email;
    final String password;
    final RecoveryCallback callback;


    EmailLookupTask(DefaultRecoveryRouter router, String email, String password, RecoveryCallback callback) {
        this.router = router;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }


    @Override
    public void run() {
        // An email address is first resolved to the matching username
        if (AuthHelper.isValidEmail(this.email)) {
            // _User is Parse's built-in user class, queried on its email column for the first
            // match.
            ParseQuery<AppUser> query = new ParseQuery<>("_User");
            query.whereEqualTo("email", this.email);
            query.getFirstInBackground(new UserLookupCallback(this));
            // The early return hands control to UserLookupCallback, which reads router, password
            // and callback back from this task.
            return;
        }
        AuthHelper.loginWithUsername(this.router.activity, this.email, this.password, this.callback);
    }

}
