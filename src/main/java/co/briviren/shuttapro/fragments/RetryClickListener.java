package co.briviren.shuttapro.fragments;

import android.view.View;

/**
 * Tap retries loading in PhotoDetailFragment.
 */
class RetryClickListener implements View.OnClickListener {

    final PhotoDetailFragment owner;

    RetryClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retryLoad();
    }
}
