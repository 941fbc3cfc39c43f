package co.briviren.shuttapro.fragments;

import android.view.View;

/**
 * Tap opens the photo owner's profile through PhotoDetailFragment.
 */
class RetryClickListener implements View.OnClickListener {

    final PhotoDetailFragment owner;

    RetryClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openOwnerProfile();
    }
}
