/*
 * Callback run when a Photo's server delete finishes. On success it starts three background
 * queries for rows that point at the deleted photo: Activity by photo, Mentions by linkedToPhoto,
 * and hashTagObjects by linkedObject. Each query goes to its own find callback, which receives
 * this handler. On failure it only logs the message.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

class DeleteCallbackHandler implements DeleteCallback {
    final PhotoFragment owner;
    final Photo photo;

    DeleteCallbackHandler(PhotoFragment owner, Photo photo) {
        this.owner = owner;
        this.photo = photo;
    }

    public void done(ParseException e) {
        // The three queries are started one after another without waiting, so their callbacks may
        // complete in any order.
        if (e == null) {
            ParseQuery activityQuery = new ParseQuery<>("Activity");
            activityQuery.whereEqualTo("photo", photo);
            activityQuery.findInBackground(new ActivityFindCallback(this));

            ParseQuery mentionsQuery = new ParseQuery<>("Mentions");
            mentionsQuery.whereEqualTo("linkedToPhoto", photo);
            mentionsQuery.findInBackground(new MentionsFindCallback(this));

            final ParseQuery hashTagObjectQuery = new ParseQuery<>("hashTagObjects");
            hashTagObjectQuery.whereEqualTo("linkedObject", photo);
            hashTagObjectQuery.findInBackground(new HashTagObjectsFindCallback(this));
        } else {
            timber.log.Timber.d("done(): error delete: %s", e.getMessage());
        }
    }
}
