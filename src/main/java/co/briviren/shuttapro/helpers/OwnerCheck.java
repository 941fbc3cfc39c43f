package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.AppState;

import com.parse.ParseUser;

/**
 * Tells whether the profile in view belongs to the logged-in user.
 */
public final class OwnerCheck {

    private OwnerCheck() {
    }

    /**
     * Online the profile in view is AppState.currentUserRecord; offline it is the object id in
     * AppState.currentUsername. Either is compared with the current user's object id. False when
     * there is no current user.
     */
    public static boolean isCurrentUserOwner() {
        ParseUser me = AppState.currentUser;
        if (me == null || me.getObjectId() == null) {
            return false;
        }
        if (AppState.isOnline) {
            return AppState.currentUserRecord != null
                    && me.getObjectId().equals(AppState.currentUserRecord.getObjectId());
        }
        return me.getObjectId().equals(AppState.currentUsername);
    }
}
