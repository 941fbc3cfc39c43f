/*
 * Finishes a photo deletion. When the delete reports back, it closes the progress dialog. On
 * success it starts background queries for the Activity, Mentions and hashTagObjects records that
 * point at the photo, and each query has its own callback. On failure only the error message is
 * logged.
 */
package co.briviren.shuttapro.fragments;

import android.app.ProgressDialog;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import co.briviren.shuttapro.model.Photo;

/*
 * PhotoDeleteCallback
 * Handle photo delete callback.
 */

class PhotoDeleteCallback implements DeleteCallback {

    final PhotoDetailFragment owner;
    final ProgressDialog progressDialog;
    final Photo photo;

    PhotoDeleteCallback(PhotoDetailFragment owner, ProgressDialog progressDialog, Photo photo) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.photo = photo;
    }

    @Override
    public void done(ParseException e) {

        // The dialog closes before the result is checked, so it goes away on failure as well.
        progressDialog.dismiss();

        if (e == null) {

            ParseQuery activityQuery = new ParseQuery("Activity");
            activityQuery.whereEqualTo("photo", photo);
            activityQuery.findInBackground(new DeleteObjectsCallback(this));

            ParseQuery mentionQuery = new ParseQuery("Mentions");
            mentionQuery.whereEqualTo("linkedToPhoto", photo);
            mentionQuery.findInBackground(new DeleteFindCallback(this));

            ParseQuery tagsQuery = new ParseQuery("hashTagObjects");
            tagsQuery.whereEqualTo("linkedObject", photo);
            tagsQuery.findInBackground(new DeleteFindCallbackAlt(this));

        }
        else {
            timber.log.Timber.d("done(): error delete: %s", e.getMessage());
        }
    }
}
