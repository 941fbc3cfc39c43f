/*
 * One-shot layout listener: on the first global layout after registration, it unregisters itself,
 * records the video view's on-screen x and y in the activity, and then calls onVideoLayoutReady.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.ViewTreeObserver;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoEditorActivityBase activity;

    VideoLayoutListener(VideoEditorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] coordinates = new int[2];
        activity.videoView.getLocationOnScreen(coordinates);
        activity.videoX = coordinates[0];
        activity.videoY = coordinates[1];
        activity.onVideoLayoutReady();
    }
}
