/*
 * Checks whether any _User has a given email. run() starts a background first-match query, and
 * EmailCheckCallback reports the outcome to listener, which it reads back through this runnable.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseQuery;

import co.briviren.shuttapro.callbacks.FlagCallback;
import co.briviren.shuttapro.model.AppUser;

final class EmailCheckRunnable implements Runnable {
        final FlagCallback listener;
        final String email;

        EmailCheckRunnable(String email, FlagCallback listener) {
            this.email = email;
            this.listener = listener;
        }

        @Override public void run() {

            // The query is asynchronous, so run() returns at once and the answer arrives later.
            ParseQuery<AppUser> getAppUser = new ParseQuery<>("_User");
            getAppUser.whereEqualTo("email", email);
            getAppUser.getFirstInBackground(new EmailCheckCallback(this));
        }
    }
