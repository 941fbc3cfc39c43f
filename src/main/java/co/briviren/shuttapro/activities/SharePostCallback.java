/*
 * Handles the end of a photo post from ShareActivity; onError is called for success too, and a
 * null exception means the post went through. It clears the activity's posting flag first, then on
 * success logs the caption and either a mission post or a plain share, and tells the activity
 * which message to show; on failure it shows an error dialog.
 */
package co.briviren.shuttapro.activities;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ErrorCallback;
import co.briviren.shuttapro.helpers.AnswersEvents;
import co.briviren.shuttapro.helpers.IntercomHelper;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class SharePostCallback implements ErrorCallback {
    final List missions;
    final String objectId;
    final ShareActivity activity;

    SharePostCallback(ShareActivity activity, String objectId, List missions) {
        this.activity = activity;
        this.objectId = objectId;
        this.missions = missions;
    }

    @Override
    public void onError(ParseException e, String caption) {
        activity.posting = false;
        if(e == null){
            boolean repost = activity.reposting;
            IntercomHelper.logCaption(caption, objectId);
            if(missions != null && !missions.isEmpty()) {
                IntercomHelper.logMissionPost(activity.missions, objectId);
                activity.notifyPhotoShared(R.string.success_post_mission);
            } else {
                AnswersEvents.logShare();
                // The share is logged to IntercomHelper only when the current Parse user is
                // anonymous; a shareMode of 0 is passed as true.
                if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
                    IntercomHelper.logShare(objectId, activity.shareMode == 0,
                        activity.facebookEnabled, activity.twitterEnabled, activity.reposting, activity.caption);
                }

                activity.notifyPhotoShared(R.string.posted);
            }

        } else {
            new DialogHelper(activity).showError(null, R.string.error_post_photo, true, false);
        }
    }
}
