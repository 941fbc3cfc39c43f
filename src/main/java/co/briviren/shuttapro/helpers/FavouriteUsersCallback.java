/*
 * Delivers the users found by QueryHelper.loadFavouriteUsers to a UserListCallback. A failed query
 * is only logged, so the listener is not called at all in that case.
 */
package co.briviren.shuttapro.helpers;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.logging.Logger;
import co.briviren.shuttapro.callbacks.UserListCallback;

import java.util.List;

final class FavouriteUsersCallback implements FindCallback<ParseUser> {
        final UserListCallback listener;

        FavouriteUsersCallback(UserListCallback listener) {
            this.listener = listener;
        }

        @Override public void done(List<ParseUser> list, ParseException e) {
            if (e == null) {
                // A null listener is allowed and simply drops the result.
                if (listener != null) {
                    listener.onUsers(list);
                }
            } else {
                Logger.warn("done(): error %s cause %s", e.getMessage(), e.getCause());
            }
        }
    }
