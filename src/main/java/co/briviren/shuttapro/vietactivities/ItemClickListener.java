/*
 * Opens the tool for one picked media path. A click first stops the fragment's preview video, then
 * starts the tool activity with the path bound at construction.
 */
package co.briviren.shuttapro.vietactivities;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MediaPickerFragment fragment;
    final String path;

    ItemClickListener(MediaPickerFragment captureFragment, String path) {
        this.fragment = captureFragment;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        fragment.stopVideo();
        timber.log.Timber.d("onClick(): path %s", path);
        fragment.startToolActivity(path);
    }
}
