/*
 * Turns the result of EmailCheckRunnable's _User lookup into a yes/no answer on the runnable's
 * FlagCallback. The answer is true when a matching user came back and false on any error.
 */
package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.logging.Logger;
import co.briviren.shuttapro.model.AppUser;

class EmailCheckCallback implements GetCallback<AppUser> {
        final EmailCheckRunnable owner;

        EmailCheckCallback(EmailCheckRunnable owner) {
            this.owner = owner;
        }

        @Override public void done(AppUser appUser, ParseException e) {
            // A successful call with a null user reports nothing, so the listener would then not
            // hear back.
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
