package co.briviren.shuttapro.fragments;

import android.view.View;

class FeedRefreshListener implements View.OnClickListener {
    final PhotoFragment feed;
    FeedRefreshListener(PhotoFragment photoFragment) {
        feed = photoFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the photos button shows the photos tab.
        feed.showPhotosTab();
    }
}
