/*
 * Forwards a click to PhotoDetailFragment.openCaptionEditor, passing the fragment this listener
 * was built with as its owner.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class EditCaptionClickListener implements View.OnClickListener {
    final PhotoDetailFragment owner;

    EditCaptionClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoDetailFragment.openCaptionEditor(this.owner);
    }
}
