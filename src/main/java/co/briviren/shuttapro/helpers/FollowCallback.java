/*
 * Handles the lookup of an existing follow Activity from the current user to toUser. With follow
 * true it toggles: a missing row is created and saved eventually, an existing row is deleted
 * eventually, and FollowSaveCallback or FollowDeleteCallback later reports to the listener. With
 * follow false it only reports (false, whether the row exists).
 */
package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.callbacks.DualBooleanCallback;

final class FollowCallback implements GetCallback<ParseObject>{
    final boolean follow;
    final DualBooleanCallback listener;
    final ParseObject toUser;

    FollowCallback(boolean follow, ParseObject toUser, DualBooleanCallback listener){
        this.follow = follow;
        this.toUser = toUser;
        this.listener = listener;
    }
    public void done(ParseObject parseObject, ParseException exception) {
        if(follow){
            // Online, a failed lookup says nothing about whether the follow exists; offline the
            // follow is queued.
            if(exception != null && exception.getCode() != ParseException.OBJECT_NOT_FOUND
                    && AppState.isOnline)
                return;
            if(parseObject == null){
                // Each user is stored both as a pointer and as its object id string;
                // AppState.currentUser must be non-null on this path.
                ParseObject activity = ParseObject.create("Activity");
                activity.put("toUser", toUser);
                activity.put("toUserId", toUser.getObjectId());
                activity.put("type", "follow");
                activity.put("fromUser", AppState.currentUser);
                activity.put("fromUserId", AppState.currentUser.getObjectId());
                activity.saveEventually(new FollowSaveCallback(this));
            }else{
                parseObject.deleteEventually(new FollowDeleteCallback(this));
            }
        }else{
            // The listener gets (false, true) when the row exists and (false, false) when it does
            // not; a failed lookup with no object also yields false.
            DualBooleanCallback listener = this.listener;
            if(listener != null)
                this.listener.onBooleans(follow, parseObject != null);
        }
    }
}
