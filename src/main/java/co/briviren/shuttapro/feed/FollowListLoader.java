/*
 * Builds Parse queries for the follow relations of AppState.currentUserRecord and exposes them as
 * Rx observables. The mode is fixed at construction. Count mode counts Activity rows of type
 * follow that are aimed at the user (followers) or made by the user. List mode finds the _User
 * rows on the other side of those rows and maps each through UserRelationMapper into a FollowItem.
 * The constructor and prepare() build the queries; load, loadFromSkip and loadCount then store new
 * observables that callers read through the getters.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import rx.Observable;
import rx.parse.ParseObservable;

// It loads counts, follow users and following users
public class FollowListLoader {

    /**
     * Only one of userQuery (with its inner activityQuery) and followQuery is set, depending on
     * the mode. All three are null when there was no current user at the last setup.
     */
    private ParseQuery userQuery;
    private ParseQuery followQuery;
    private ParseQuery activityQuery;

    private boolean showFollowers;
    private boolean countOnly;

    private Observable<FollowItem> pageObservable;
    private Observable<FollowItem> userObservable;
    private Observable<Integer> countObservable;

    /// Initializers
    public FollowListLoader(boolean showFollowers, boolean countOnly) {
        this.showFollowers = showFollowers;
        this.countOnly = countOnly;
        setUpQuery();
    }

    public Observable<FollowItem> getPageObservable() {
        return  pageObservable;
    }

    public Observable<FollowItem> getUserObservable() {
        return  userObservable;
    }

    /**
     * Sets the offset on the shared userQuery, where it stays. A later load() therefore also
     * starts there: after loadFromSkip(20), load() returns rows from the 21st on. In count mode,
     * or without a user, this does nothing.
     */
    public void loadFromSkip(int skip) {
        if (userQuery != null) {
            userQuery.setSkip(skip);
            pageObservable = loadUsers();
        }
    }
    public void load() {
        if (countOnly) {
            if (followQuery != null) {
                countObservable = ParseObservable.count(followQuery);
            }
        } else {
            if (userQuery != null) {
                userObservable = loadUsers();
            }
        }
    }

    /**
     * Builds the queries again from the current AppState.currentUserRecord, which may have
     * changed since this loader was made.
     */
    public void prepare() {
        setUpQuery();
    }

    /**
     * Count mode only: the number of follow rows for the user. Null in list mode or without a
     * user.
     */
    public Observable<Integer> loadCount() {
        if (followQuery != null) {
            countObservable = ParseObservable.count(followQuery);
        }
        return countObservable;
    }

    public Observable<Integer> getCountObservable() {
        return countObservable;
    }

    public Observable<FollowItem> loadUsers() {
        return ParseObservable.find(userQuery).map(new UserRelationMapper(this));
    }

    private void setUpQuery() {
        ParseObject user = AppState.currentUserRecord;
        // Without a user, every query and cached observable is cleared, so all getters return null
        // and the load methods do nothing.
        if (user == null) {
            userQuery = null;
            followQuery = null;
            activityQuery = null;
            pageObservable = null;
            userObservable = null;
            countObservable = null;
        }
        // With a user, new queries replace the old ones. Observables built earlier still hold the
        // old query objects until a load method runs again.
        if (user != null) {
            if (countOnly) {
                followQuery = new ParseQuery("Activity");
                followQuery.whereEqualTo("type", "follow");
                if (showFollowers) {
                    followQuery.whereEqualTo("toUserId", user.getObjectId());
                } else {
                    followQuery.whereEqualTo("fromUserId", user.getObjectId());
                }
            } else {
                userQuery = new ParseQuery("_User");

                activityQuery = new ParseQuery("Activity");
                activityQuery.whereEqualTo("type", "follow");
                if (showFollowers) {
                    activityQuery.whereEqualTo("toUserId", user.getObjectId());
                    // Followers are users whose objectId appears as fromUserId in follow rows
                    // aimed at this user. The else branch takes toUserId from the rows this user
                    // made.
                    userQuery.whereMatchesKeyInQuery("objectId", "fromUserId", activityQuery);
                } else {
                    activityQuery.whereEqualTo("fromUserId", user.getObjectId());
                    userQuery.whereMatchesKeyInQuery("objectId", "toUserId", activityQuery);
                }
            }
        }
    }

    /**
     * Returns null for a null user. The item's username holds the user's objectId, and self is
     * true only when privateAccount is exactly "YES". fetchIfNeeded may block on a network fetch;
     * if it fails, the trace is printed and the name is left unset. The subtitle gets the small
     * profile picture URL when one exists.
     */
    FollowItem toUserItem(ParseUser user) {
        FollowItem result = null;
        if (user != null) {
            result = new FollowItem();
            result.setUsername(user.getObjectId());
            result.setUser(user);
            String privacy = user.getString("privateAccount");
            if (privacy != null) {
                boolean isPrivate = privacy.equals("YES");
                result.setSelf(isPrivate);
            } else {
                result.setSelf(false);
            }

            String displayName = null;
            try {
                displayName = user.fetchIfNeeded().getString("displayName");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (displayName != null) {
                result.setName(displayName);
            }
            ParseFile profilePic = user.getParseFile("profilePictureSmall");
            if (profilePic != null) {
                result.setSubtitle(profilePic.getUrl());
            }
        }
        return result;
    }
}
