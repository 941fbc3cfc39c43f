package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.callbacks.DualBooleanListener;
import co.briviren.shuttapro.model.Photo;

/**
 * Handles the lookup of the current user's like Activity on photo.
 */
final class LikeCallback implements GetCallback<ParseObject>{
    final boolean like;
    final Photo photo;
    final DualBooleanListener listener;

    LikeCallback(boolean like, Photo photo,
                 DualBooleanListener listener){
        this.like = like;
        this.photo = photo;
        this.listener = listener;
    }

    public void done(ParseObject parseObject, ParseException e) {

        // a failed lookup (e.g. offline) says nothing about whether the like exists: a check
        // reports nothing, and a toggle only queues the like that the user has just turned on
        if(e != null
                && e.getCode() != ParseException.OBJECT_NOT_FOUND
                && (!like || !photo.isFlagged())){
            return;
        }

        // toggle the like; otherwise only report whether it exists
        if(like){

            if(parseObject == null){
                ParseObject activity = ParseObject.create("Activity");
                ParseObject p = ParseObject.createWithoutData("Photo", photo.getObjectId());
                // The photo owner's user id is taken from photo.getTag().
                ParseUser to = (ParseUser) ParseObject.createWithoutData("_User",photo.getTag());
                activity.put("photo",p);
                activity.put("type","like");
                activity.put("fromUser",AppState.currentUser);
                activity.put("toUser",to);


                // Anyone can read the like; the current user and the photo owner may delete it.
                ParseACL aclForNotifications = new ParseACL();
                aclForNotifications.setPublicReadAccess(true);
                aclForNotifications.setWriteAccess(AppState.currentUser, true);
                // The photo owner may delete it too, with the post (PhotoDeleteCallback).
                if (photo.getTag() != null) aclForNotifications.setWriteAccess(photo.getTag(), true);
                activity.setACL(aclForNotifications);

                // isOnline chooses an immediate background save or delete over the queued
                // eventually variants. Both paths report (true, true) after a save and (true,
                // false) after a delete.
                if(AppState.isOnline) {
                    activity.saveInBackground(new LikeSaveCallback(this));
                }else{
                    activity.saveEventually(new LikeSaveEventuallyCallback(this));
                }
            }else{
                if(AppState.isOnline) {
                    parseObject.deleteInBackground(new LikeDeleteCallback(this));
                }else {
                    parseObject.deleteEventually(new LikeDeleteEventuallyCallback(this));
                }
            }

        }else{
            // A false first argument marks this as a check rather than a toggle.
            if(listener != null)
                listener.onBooleans(false,parseObject != null);


        }



    }

}
