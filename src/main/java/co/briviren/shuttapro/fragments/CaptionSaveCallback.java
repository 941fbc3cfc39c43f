/*
 * Reports the result of the background caption save to PhotoStorage.onCommentSaved, together with
 * the caption text and the photo held in PhotoDetailFragment.currentPhoto.
 */
package co.briviren.shuttapro.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

import co.briviren.shuttapro.storage.PhotoStorage;

/*
 * CaptionSaveCallback
 * Handle caption save callback.
 */

class CaptionSaveCallback implements SaveCallback {

    final CaptionSaveClickListener owner;
    final String caption;

    CaptionSaveCallback(CaptionSaveClickListener owner, String caption) {
        this.owner = owner;
        this.caption = caption;
    }

    @Override
    public void done(ParseException e) {
        // The Parse exception is passed through unchanged; it is null when the save succeeded.
        PhotoStorage.onCommentSaved(false, caption, null, PhotoDetailFragment.currentPhoto, e);
    }
}
