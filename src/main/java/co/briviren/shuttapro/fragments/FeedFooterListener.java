package co.briviren.shuttapro.fragments;

import android.view.View;

class FeedFooterListener implements View.OnClickListener {
    final PhotoFragment feed;
    FeedFooterListener(PhotoFragment photoFragment) {
        feed = photoFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the footer retries loading through the fragment.
        feed.retryLoad();
    }
}
