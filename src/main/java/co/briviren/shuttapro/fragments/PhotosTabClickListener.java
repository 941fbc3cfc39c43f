package co.briviren.shuttapro.fragments;

import android.view.View;

class PhotosTabClickListener implements View.OnClickListener {
    final PhotoFragment feed;
    PhotosTabClickListener(PhotoFragment photoFragment) {
        feed = photoFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the photos button shows the photos tab.
        feed.showPhotosTab();
    }
}
