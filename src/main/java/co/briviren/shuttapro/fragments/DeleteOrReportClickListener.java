/*
 * Click handler on PhotoDetailFragment that acts on the static currentPhoto: an owner deletes it,
 * anyone else reports it.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class DeleteOrReportClickListener implements View.OnClickListener {
    final PhotoDetailFragment owner;

    DeleteOrReportClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // isOwner is read at click time, so the choice follows the fragment's current state.
        if (owner.isOwner)
            owner.deletePhoto(PhotoDetailFragment.currentPhoto);
        else
            owner.reportPhoto(PhotoDetailFragment.currentPhoto);
    }
}
