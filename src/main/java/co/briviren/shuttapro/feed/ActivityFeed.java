/*
 * Queries Parse "Activity" rows of type "like" or "comment" that point at one photo, with the
 * sending user included and oldest first, and exposes them as an rx observable. The constructor
 * builds the query and then wraps it in exactly one observable chosen by countMode, so the other
 * getter returns null. Found rows pass through ActivityMapper back into toActivityItem, and counts
 * pass through ClampToZero.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.CommentsAdapter;
import co.briviren.shuttapro.model.Photo;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Date;

public class ActivityFeed {
    private ParseQuery query;
    private boolean isLike;
    private boolean countMode;
    private rx.Observable<CommentsAdapter.CommentItem> itemsObservable;
    private rx.Observable<Integer> countObservable;

    /**
     * The flags are assigned first because buildQuery reads isLike and subscribe reads countMode.
     */
    public ActivityFeed(boolean isLike, boolean countMode, Photo photo) {
        this.isLike = isLike;
        this.countMode = countMode;
        buildQuery(photo);
        subscribe();
    }

    private void subscribe() {
        if (countMode) {
            countObservable = rx.parse.ParseObservable.count(query)
                    .map(new ClampToZero(this));
        } else {
            itemsObservable = rx.parse.ParseObservable.find(query)
                    .map(new ActivityMapper(this));
        }
    }

    public rx.Observable<CommentsAdapter.CommentItem> getItemsObservable() {
        return itemsObservable;
    }

    private void buildQuery(Photo photo) {
        query = new ParseQuery("Activity");

        if (isLike) {
            query.whereEqualTo("type", "like");
        } else {
            query.whereEqualTo("type", "comment");
        }

        query.whereEqualTo("photo", photo);
        query.include("fromUser");
        query.orderByAscending("createdAt");
    }

    /**
     * Returns null for a null row; with a null fromUser the item keeps no user fields.
     * fetchIfNeeded is a synchronous Parse call, and on a ParseException the trace is printed and
     * the username stays unset.
     */
    CommentsAdapter.CommentItem toActivityItem(ParseObject object) {
        if (object != null) {
            CommentsAdapter.CommentItem item = new CommentsAdapter.CommentItem();

            ParseUser fromUser = object.getParseUser("fromUser");
            if (fromUser != null) {
                item.setUser(fromUser);

                String username = null;
                try {
                    username = fromUser.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (username != null) {
                    item.setUsername(username);
                }

                ParseFile profilePicture = fromUser.getParseFile("profilePictureSmall");
                if (profilePicture != null) {
                    // The small profile picture URL is stored through setComment.
                    item.setComment(profilePicture.getUrl());
                }
            }

            // Likes get type 0 and carry only user data; comments get type 1, the content text
            // stored through setDisplayName, and the creation date.
            if (isLike) {
                item.setType(0);
            } else {
                item.setType(1);
                String displayName = object.getString("content");
                if (displayName != null) {
                    item.setDisplayName(displayName);
                }

                Date createdAt = object.getCreatedAt();
                if (createdAt != null) {
                    item.setDate(createdAt);
                }
            }
            return item;
        }
        return null;
    }

    public rx.Observable<Integer> getCountObservable() {
        return countObservable;
    }
}
