/*
 * Receives the Parse user found for an email and logs in with its username and the task's
 * password.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.model.AppUser;

import com.parse.GetCallback;
import com.parse.ParseException;

class UserLookupCallback implements GetCallback<AppUser> {

    final EmailLookupTask task;

    UserLookupCallback(EmailLookupTask task) {
        this.task = task;
    }

    @Override
    public void done(AppUser user, ParseException e) {
            // A failed query, including no matching user, arrives as a non-null exception and
            // becomes onNotFound.
            if (e == null) {
                String username = user.getUsername();
                if (username != null) {
                    AuthHelper.loginWithUsername(this.task.router.activity, username, this.task.password, this.task.callback);
                }
            } else if (this.task.callback != null) {
                this.task.callback.onNotFound();
            }
    }

}
