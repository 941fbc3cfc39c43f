/*
 * Builds Parse queries over Activity records and turns each result row into a
 * NotificationAdapter.NotificationItem with a localized message, in one of two modes fixed at
 * construction. In notifications mode the constructor builds one OR query for activity aimed at
 * the current user plus comments on photos listed in the current user's ActivitiesExtended rows.
 * In feed mode it first looks up the users the current user follows, and buildFeedQuery later
 * queries what those users did. activityQuery is kept in a field and reused: fetchActivities,
 * loadPage and fetchCurrentPage run it with different skips and map rows through mapper classes
 * that receive this instance.
 */
package co.briviren.shuttapro.feed;

import android.content.Context;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.NotificationAdapter;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.model.Photo;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ActivityFeed2 {
    private Context context;
    /**
     * These hold the RxJava subscriptions started by collectFollowIds and collectUsers; each is
     * assigned only when its observable is non-null.
     */
    rx.Subscription idSubscription;
    rx.Subscription userSubscription;
    FeedListener listener;
    /**
     * In feed mode activityQuery stays null until buildFeedQuery runs, so fetchActivities,
     * loadPage and fetchCurrentPage return null until then.
     */
    private ParseQuery activityQuery;
    private ParseQuery followQuery;
    private ParseQuery userQuery;
    /**
     * Scratch values for one conversion: convertActivity clears them at the start of each call,
     * and buildMessage sets actionType, which convertActivity then reads.
     */
    private String actionType;
    private String fromUserName;
    private String toUserName;
    /**
     * Number of results to skip. It stays 0 until setSkipCount is called, and buildFeedQuery and
     * fetchCurrentPage apply it to activityQuery.
     */
    private int skipCount = 0;
    private boolean isNotifications;


    public ActivityFeed2(Context context, boolean isNotifications, FeedListener listener) {
        this.context = context;
        this.isNotifications = isNotifications;
        this.listener = listener;

        // The mode decides which query gets built: notifications mode fills activityQuery at once,
        // while feed mode fills only followQuery and leaves activityQuery for buildFeedQuery.
        if (isNotifications) {
            buildActivityQuery();
            fetchActivities();
        } else {
            buildFollowQuery();
            rx.Observable<String> followIds = fetchFollowIds();
            // Collect them into a list.
            collectFollowIds(followIds);
        }
    }

    /**
     * Returns null when buildFollowQuery has not run; otherwise each found Activity is mapped
     * through ToUserIdMapper.
     */
    private rx.Observable<String> fetchFollowIds() {
        return followQuery != null ? rx.parse.ParseObservable.find(followQuery).map(new ToUserIdMapper(this)) : null;
    }

    /**
     * Matches the current user's follow records, and selectKeys limits the fetched fields to the
     * toUser pointer.
     */
    private void buildFollowQuery() {
        followQuery = new ParseQuery("Activity");
        followQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        followQuery.whereEqualTo("type", "follow");
        followQuery.selectKeys(Arrays.asList("toUser"));
    }

    /**
     * Base filter: activity sent to the current user by someone else, with a sender present and
     * type other than reported.
     */
    private void buildActivityQuery() {
        activityQuery = new ParseQuery("Activity");
        activityQuery.whereNotEqualTo("type", "reported");
        activityQuery.whereNotEqualTo("fromUser", ParseUser.getCurrentUser());
        activityQuery.whereEqualTo("toUser", ParseUser.getCurrentUser());
        activityQuery.whereExists("fromUser");

        // Excludes any activity whose fromUser is also the fromUser of a blocked record whose
        // toUser is the current user.
        ParseQuery blockedUsersQuery = new ParseQuery("Activity");
        blockedUsersQuery.whereEqualTo("type", "blocked");
        blockedUsersQuery.whereEqualTo("toUser", ParseUser.getCurrentUser());

        activityQuery.whereDoesNotMatchKeyInQuery("fromUser", "fromUser", blockedUsersQuery);

        ParseQuery potentialCommentsToSee = new ParseQuery("ActivitiesExtended");
        potentialCommentsToSee.whereEqualTo("fromUser", ParseUser.getCurrentUser());

        // Second branch: comments between two other users on any photo that appears in an
        // ActivitiesExtended row created by the current user.
        ParseQuery commentsReplyRelatedToMe = new ParseQuery("Activity");
        commentsReplyRelatedToMe.whereEqualTo("type", "comment");
        commentsReplyRelatedToMe.whereNotEqualTo("toUser", ParseUser.getCurrentUser());
        commentsReplyRelatedToMe.whereNotEqualTo("fromUser", ParseUser.getCurrentUser());
        commentsReplyRelatedToMe.whereMatchesKeyInQuery("photo", "photo", potentialCommentsToSee);

        // ParseQuery.or needs its subqueries on one class, and both target Activity. The includes,
        // ordering and limit are set on the combined query, so they govern the merged result.
        List activityAndCommentsQuery = new ArrayList<ParseQuery>();
        activityAndCommentsQuery.add(activityQuery);
        activityAndCommentsQuery.add(commentsReplyRelatedToMe);
        activityQuery = ParseQuery.or(activityAndCommentsQuery);
        activityQuery.include("fromUser");
        activityQuery.include("toUser");
        activityQuery.include("photo");

        activityQuery.orderByDescending("createdAt");
        // Each run returns at most 10 rows, newest first.
        activityQuery.setLimit(10);
    }

    /**
     * Returns null until buildUserQuery has set userQuery.
     */
    final rx.Observable<ParseUser> fetchUsers() {
       return userQuery != null ? rx.parse.ParseObservable.find(userQuery)
               : null;
    }

    public void clearListener() {
        listener = null;
    }

    public rx.Observable<NotificationAdapter.NotificationItem> fetchActivities() {
        return activityQuery != null ? rx.parse.ParseObservable.find(activityQuery).map(new ProfileMapperA(this)) : null;
    }

    /**
     * Matches users whose objectId is in following, skips any whose displayName is Staff Pick, and
     * fetches only objectId.
     */
    void buildUserQuery(List<String> following) {
        userQuery = new ParseQuery("_User");
        userQuery.whereNotEqualTo("displayName", "Staff Pick");
        userQuery.whereContainedIn("objectId", following);
        userQuery.selectKeys(Arrays.asList("objectId"));
    }

    /**
     * page is used as the skip count unchanged, not multiplied by the limit of 10. For example,
     * loadPage(10) skips the first ten rows and returns rows 11 to 20. It does not touch
     * skipCount.
     */
    public rx.Observable<NotificationAdapter.NotificationItem> loadPage(int page) {
        if (activityQuery != null) {
            activityQuery.setSkip(page);
            return rx.parse.ParseObservable.find(activityQuery).map(new ProfileMapperB(ActivityFeed2.this));
        }
        return null;
    }

    /**
     * Each call hands a fresh empty list to ProfileCollector. The query is subscribed on the io
     * scheduler and results arrive on the Android main thread. A null observable, as fetchUsers
     * returns before buildUserQuery, subscribes nothing and leaves userSubscription unchanged.
     */
    void collectUsers(rx.Observable<ParseUser> users) {
        final List<String> userIdList = new ArrayList<String>();
        if (users != null) {
            userSubscription = users.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProfileCollector(ActivityFeed2.this, userIdList));
        }
    }

    /**
     * Same scheduling as collectUsers. The fresh list and this instance go to ToUserIdCollector.
     */
    private void collectFollowIds(rx.Observable<String> idsObservable) {
        final List<String> userIdList = new ArrayList<String>();
        if (idsObservable != null) {
            idSubscription = idsObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ToUserIdCollector(this, userIdList));
        }
    }

    /**
     * Re-runs the query at the stored skipCount, so after setSkipCount(20) it returns rows 21 to
     * 30 of the current ordering, mapped through ProfileMapperC.
     */
    public rx.Observable<NotificationAdapter.NotificationItem> fetchCurrentPage() {
        if (activityQuery != null) {
            activityQuery.setSkip(skipCount);
            return rx.parse.ParseObservable.find(activityQuery).map(new ProfileMapperC(ActivityFeed2.this));
        }
        return null;
    }

    /**
     * Replaces activityQuery with follow, like, comment and share activity by the given users. It
     * excludes activity sent to or from the current user and uses the same blocked-record
     * exclusion as notifications mode. skipCount is applied here, so setSkipCount must come first
     * for a later page.
     */
    void buildFeedQuery(List<ParseUser> users) {
        ParseQuery blockedUsersQuery = new ParseQuery("Activity");
        blockedUsersQuery.whereEqualTo("type", "blocked");
        blockedUsersQuery.whereEqualTo("toUser", ParseUser.getCurrentUser());

        activityQuery = new ParseQuery("Activity");
        activityQuery.whereNotEqualTo("toUser", ParseUser.getCurrentUser());
        activityQuery.whereNotEqualTo("fromUser", ParseUser.getCurrentUser());
        activityQuery.whereExists("fromUser");
        activityQuery.whereContainedIn("type", Arrays.asList("follow", "like", "comment", "share"));
        activityQuery.whereDoesNotMatchKeyInQuery("fromUser", "fromUser", blockedUsersQuery);
        activityQuery.whereContainedIn("fromUser", users);
        activityQuery.include("fromUser");
        activityQuery.include("toUser");
        activityQuery.include("photo");
        activityQuery.orderByDescending("createdAt");
        activityQuery.setLimit(10);
        activityQuery.setSkip(skipCount);
    }

    /**
     * Returns null for a null object; otherwise it fills one item from the row, its photo, the
     * photo's user and the sender. fetchIfNeeded fetches unloaded objects from the server
     * synchronously, so this call blocks while it waits.
     */
    NotificationAdapter.NotificationItem convertActivity(ParseObject object) {
        NotificationAdapter.NotificationItem item = null;
        if (object != null) {
            item = new NotificationAdapter.NotificationItem(0);
            item.setParseObject(object);
            // Without this reset, a name or action type left over from the previous row would leak
            // into this row's message and type.
            toUserName = null;
            fromUserName = null;
            actionType = null;

            Date createdAt = object.getCreatedAt();
            if (createdAt != null) {
                item.setCreatedAt(createdAt);
            }
            Date updatedAt = object.getUpdatedAt();
            if (updatedAt != null) {
                item.setUpdatedAt(updatedAt);
            }

            // Every lookup here catches ParseException, prints it and leaves its variable null, so
            // a failed fetch leaves only that part of the item unset instead of dropping the row.
            ParseObject post = null;
            try {
                post = object.fetchIfNeeded().getParseObject("photo");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (post != null) {
                // This is a post notification
                Photo photo = (Photo) post;
                VideoLoader.loadMedia(photo);
                item.setPost(photo);
                item.setLink(photo.getObjectId());

                ParseFile thumbnail = null;
                try {
                    thumbnail = post.fetchIfNeeded().getParseFile("thumbnail");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (thumbnail != null) {
                    item.setImageUrl(thumbnail.getUrl());
                }
                photo.setNotes(post.getString("caption"));

                ParseUser actor = null;
                try {
                    actor = post.fetchIfNeeded().getParseUser("user");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The post's user goes to setActor and setSubject, and its display name goes to
                // setAction and becomes who in buildMessage. Its small profile picture URL is
                // passed to setTime.
                if (actor != null) {
                    item.setActor(actor);
                    item.setSubject(actor.getObjectId());
                    try {
                        // toUserName is a field, cleared at the start of each conversion, so it
                        // stays null if the lookup fails or the name is null.
                        toUserName = actor.fetchIfNeeded().getString("displayName");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (toUserName != null) {
                        item.setAction(toUserName);
                    }

                    ParseFile image = null;
                    try {
                        image = actor.fetchIfNeeded().getParseFile("profilePictureSmall");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (image != null) {
                        item.setTime(image.getUrl());
                    }
                }

                // The post's origUser, when present, becomes the item's receiver.
                ParseUser receiver = null;
                try {
                    receiver = post.fetchIfNeeded().getParseUser("origUser");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (receiver != null) {
                    item.setReceiver(receiver);
                }
            } else {
                // Without a photo, who in buildMessage is the display name of the activity's
                // toUser instead.
                ParseUser toUser = null;

                try {
                    toUser = object.fetchIfNeeded().getParseUser("toUser");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (toUser != null) {
                    try {
                        toUserName = toUser.fetchIfNeeded().getString("displayName");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (toUserName != null) {
                        item.setAction(toUserName);
                    }
                }
            }

            // Runs for both branches; fromUserName, like toUserName, is a field cleared at the
            // start of each call.
            ParseUser fromUser = null;
            try {
                fromUser = object.fetchIfNeeded().getParseUser("fromUser");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The sender's id, display name and small picture URL go to setContent, setExtra and
            // setMessage. If the name lookup fails, fromUserName stays null and String.format
            // renders it as the text "null" in the message.
            if (fromUser != null) {
                item.setSender(fromUser);
                item.setContent(fromUser.getObjectId());
                try {
                    fromUserName = fromUser.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (fromUserName != null) {
                    item.setExtra(fromUserName);
                }
                ParseFile image = null;
                try {
                    image = fromUser.fetchIfNeeded().getParseFile("profilePictureSmall");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (image != null) {
                    item.setMessage(image.getUrl());
                }
            }

            // A row without a type gets neither a title nor a type.
            String type = object.getString("type");
            if (type != null) {
                item.setTitle(buildMessage(fromUserName, toUserName, type, isVideo((Photo) post)));

                // Must come after buildMessage, which sets actionType. Unmatched types keep
                // their own type.
                item.setType(actionType != null ? actionType : type);
            }
        }
        return item;
    }

    /**
     * A null post counts as not a video, so activity without a photo uses the photo wording.
     */
    private boolean isVideo(Photo post) {
        if (post != null) {
            return VideoLoader.isVideo(post);
        }
        return false;
    }

    /**
     * Supplies the localized noun that buildMessage passes as the what argument.
     */
    private String objectTypeName(boolean isVideo) {
        return isVideo ? context.getString(R.string.object_video) : context.getString(R.string.object_photo);
    }

    /**
     * person is the sender's name and who is the post owner's or receiver's name. A type with no
     * case in the current mode leaves message empty and actionType null after convertActivity's
     * reset. For example, a share row in feed mode gets an empty title and keeps share as its
     * type.
     */
    private String buildMessage(String person, String who, String typeResponse, boolean isVideo) {
        String message = "";

        String what = objectTypeName(isVideo);
        if (isNotifications) {
            switch (typeResponse) {
                case "like":
                    message = String.format(context.getString(R.string.activity_someone_liked_2), person, what);
                    actionType = "like";
                    break;
                case "comment":
                    // In notifications mode who may be null for "comment" and "share". It holds a
                    // display name, so it is compared with the current user's display name.
                    if (who != null && who.equals(ParseUser.getCurrentUser().getString("displayName"))) {
                        message = String.format(context.getString(R.string.activity_friend_commented_an_object), person, what);
                    } else {
                        message = String.format(context.getString(R.string.activity_someone_commented_your_comment_2), person, what);
                    }
                    actionType = "comment";
                    break;
                case "follow":
                    message = String.format(context.getString(R.string.activity_someone_following), person);
                    actionType = "follow";
                    break;
                case "request_follow":
                    message = String.format(context.getString(R.string.activity_friend_request_following_you), person);
                    actionType = "request_follow";
                    break;
                // When who equals the current user's display name the message stays empty, but
                // actionType is still set to share.
                case "share":
                    if (!(who != null && who.equals(ParseUser.getCurrentUser().getString("displayName")))) {
                        message = String.format(context.getString(R.string.activity_someone_shared_your_object), person, what);
                    }
                    actionType = "share";
                    break;
                case "joined":
                    message = String.format(context.getString(R.string.activity_someone_joined_Briviren), person);
                    actionType = "joined";
                    break;
            }
        }else {
            // Feed mode uses a shorter template when who is null for like and comment. A follow
            // with null who leaves message empty.
            switch (typeResponse) {
                case "like":
                    if (who != null) {
                        message = String.format(context.getString(R.string.activity_friend_liked_someone_object), person, who, what);
                    } else {
                        message = String.format(context.getString(R.string.activity_friend_liked_an_object), person, what);
                    }
                    actionType = "like";
                    break;
                case "comment":
                    if (who != null) {
                        message = String.format(context.getString(R.string.activity_friend_commented_someone_object), person, who, what);
                    } else {
                        message = String.format(context.getString(R.string.activity_friend_commented_an_object), person, what);
                    }
                    actionType = "comment";
                    break;
                case "follow":
                    if (who != null) {
                        message = String.format(context.getString(R.string.activity_friend_following_someone), person, who);
                    }
                    actionType = "follow";
                    break;
            }

        }

        return message;
    }

    /**
     * The new value takes effect only at the next buildFeedQuery or fetchCurrentPage; loadPage
     * uses its own argument instead.
     */
    public void setSkipCount(int skip) {
        skipCount = skip;
    }

    /**
     * Receives an observable of items. The feed holds it in listener until clearListener sets that
     * field to null.
     */
    public interface FeedListener {
        void onActivities(rx.Observable<NotificationAdapter.NotificationItem> activityFeed);
    }
}
