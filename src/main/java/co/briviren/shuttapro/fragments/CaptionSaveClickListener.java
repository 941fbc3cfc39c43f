/*
 * Applies an edited caption to the photo open in PhotoDetailFragment. It trims the typed text,
 * stores it on the shared currentPhoto as both the caption field and the notes, and updates the
 * caption and divider views. It then starts a background save reported to CaptionSaveCallback and
 * closes the dialog.
 */
package co.briviren.shuttapro.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

/*
 * CaptionSaveClickListener
 * Handle caption save click event.
 */

class CaptionSaveClickListener implements View.OnClickListener {

    final PhotoDetailFragment owner;
    final MultiAutoCompleteTextView captionField;
    final Dialog dialog;

    CaptionSaveClickListener(PhotoDetailFragment owner,
                             MultiAutoCompleteTextView captionField, Dialog dialog) {
        this.owner = owner;
        this.captionField = captionField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        String caption = captionField.getText().toString().trim();
        PhotoDetailFragment.currentPhoto.put("caption", caption);
        PhotoDetailFragment.currentPhoto.setNotes(caption);

        // A caption that is empty after trimming, such as "   ", hides both the caption view and
        // its divider instead of showing blank text.
        if (caption.isEmpty()) {
            owner.caption.setVisibility(View.GONE);
            owner.divider.setVisibility(View.GONE);
        }
        else {
            owner.caption.setText(caption);
            owner.caption.setVisibility(View.VISIBLE);
            owner.divider.setVisibility(View.VISIBLE);
        }

        PhotoDetailFragment.currentPhoto.saveInBackground(new CaptionSaveCallback(this, caption));

        // The dialog closes at once, without waiting for the background save to finish.
        dialog.dismiss();
    }
}
