package co.briviren.shuttapro.fragments;

import android.view.View;

/**
 * Tap opens the photo owner's profile through PhotoDetailFragment.
 */
class RefreshClickListener2 implements View.OnClickListener{

    final PhotoDetailFragment owner;

    RefreshClickListener2(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openOwnerProfile();
    }
}
