package co.briviren.shuttapro.fragments;

import android.view.View;

class SharedTabClickListener implements View.OnClickListener {
    final PhotoFragment feed;
    SharedTabClickListener(PhotoFragment photoFragment) {
        feed = photoFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the shared button shows the shared tab.
        feed.showSharedTab();
    }
}
