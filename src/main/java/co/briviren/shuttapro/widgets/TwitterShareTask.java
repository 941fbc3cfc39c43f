/*
 * Posts a tweet on a worker thread and records the share for analytics. The new status id and the
 * account id are joined into a share id. That id goes to AnswersEvents and to an IntercomHelper
 * event, and whether a ParseUser was given picks which event. A TwitterException marks failure.
 * After the try block the outcome is posted to the activity's UI thread as a ShareResultRunnable.
 */
package co.briviren.shuttapro.widgets;

import android.app.Activity;

import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.helpers.AnswersEvents;
import co.briviren.shuttapro.helpers.IntercomHelper;

import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

final class TwitterShareTask implements Runnable {

    final Twitter twitter;
    final String message;
    final ParseUser user;
    final String objectId;
    final Activity activity;
    final TwitterHelper.ShareCallback callback;

    TwitterShareTask(final Twitter twitter, String message, ParseUser user, String objectId, final Activity activity,
             final TwitterHelper.ShareCallback callback) {
        this.twitter = twitter;
        this.message = message;
        this.user = user;
        this.objectId = objectId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = true;
        try {
            Status status = twitter.updateStatus(message);
            Long id = status.getId();
            Long userId = twitter.getId();
            // The share id takes the form statusId_userId; status 123 from account 456 gives
            // "123_456".
            String shareId = id + "_" + userId;
            AnswersEvents.logTwitterShare(shareId);

            // With no user the share is logged as a new photo post under objectId. With a user it
            // is logged as a repost: it is keyed by the title of PhotoDetailFragment.currentPhoto,
            // and objectId is the shared object.
            if (user == null) {
                Map<String, String> props = new HashMap<>();
                props.put("ObjectId", objectId);
                props.put("ShareTo", "Twitter " + shareId);
                IntercomHelper.logPostPhotoAndShare(props);
            } else {
                // Reads a static field of PhotoDetailFragment from this worker thread, so that
                // fragment's current photo must be set when the task runs.
                String photoId = PhotoDetailFragment.currentPhoto.getTitle();
                Map<String, String> props = new HashMap<>();
                props.put("ObjectId", photoId);
                props.put("SharedObjectId", objectId);
                props.put("ShareTo", "Twitter " + shareId);
                IntercomHelper.logRepostPhotoAndShare(props);
            }
        } catch (TwitterException e) {
            success = false;
            e.printStackTrace();
        }

        activity.runOnUiThread(new ShareResultRunnable(this, success));
    }
}
