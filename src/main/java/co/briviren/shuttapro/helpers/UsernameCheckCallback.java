/*
 * Reports on UsernameCheckRunnable's listener whether a _User with the username exists: true for a
 * returned user, false for OBJECT_NOT_FOUND and for every other error.
 */
package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.logging.Logger;
import co.briviren.shuttapro.model.AppUser;

class UsernameCheckCallback implements GetCallback<AppUser> {
        final UsernameCheckRunnable owner;

        UsernameCheckCallback(UsernameCheckRunnable owner) {
            this.owner = owner;
        }

        @Override public void done(AppUser appUser, ParseException e) {
            Logger.debug("done(): username is taken debug_username");
            // No error with a null user calls nothing, leaving the listener without an answer. The
            // debug messages print on every call regardless of the outcome.
            if (e == null) {
                if (appUser != null) {
                    owner.listener.onFlag(true);
                    Logger.debug("done(): debug_username email exists");
                }
            } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                owner.listener.onFlag(false);
            } else {
                owner.listener.onFlag(false);
            }
        }
    }
