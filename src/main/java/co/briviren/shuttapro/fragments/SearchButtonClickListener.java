/*
 * On click opens search through the host activity; the cast requires the fragment to be attached
 * to a HomeActivity.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.activities.HomeActivity;

class SearchButtonClickListener implements View.OnClickListener {
    final PhotoFragment feed;
    SearchButtonClickListener(PhotoFragment feed) {
        this.feed = feed;
    }
    @Override
    public void onClick(View v) {
        ((HomeActivity) feed.getActivity()).showSearch();
    }
}
