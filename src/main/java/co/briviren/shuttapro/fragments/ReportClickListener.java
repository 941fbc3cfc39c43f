/*
 * Click handler that reports PhotoDetailFragment's static currentPhoto, with no ownership check,
 * unlike the delete-or-report listener.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final PhotoDetailFragment owner;

    ReportClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.reportPhoto(PhotoDetailFragment.currentPhoto);
    }
}
