/*
 * Checks whether a username is taken. run() starts a background first-match query on _User by
 * exact username, and UsernameCheckCallback reports the result to listener through this runnable.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseQuery;

import app.logging.Logger;
import co.briviren.shuttapro.callbacks.FlagCallback;
import co.briviren.shuttapro.model.AppUser;

final class UsernameCheckRunnable implements Runnable {
        final FlagCallback listener;
        final String username;

        UsernameCheckRunnable(String username, FlagCallback listener) {
            this.username = username;
            this.listener = listener;
        }

        @Override public void run() {
            Logger.debug("run(): debug_username");
            ParseQuery<AppUser> getAppUser = new ParseQuery<>("_User");
            getAppUser.whereEqualTo("username", username);
            // run() returns before the answer arrives, so callers must wait for the FlagCallback.
            getAppUser.getFirstInBackground(new UsernameCheckCallback(this));
        }
    }
