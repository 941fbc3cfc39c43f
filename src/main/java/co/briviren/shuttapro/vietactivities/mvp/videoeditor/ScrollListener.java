/*
 * When the sticker strip stops scrolling, this listener selects the child nearest the current
 * position by clicking it, unless a flag on the activity says to skip it.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.ViewGroup;

import co.briviren.shuttapro.customview.MyHorizontalScrollView;

/* package */
class ScrollListener implements MyHorizontalScrollView.ScrollStateListener {
    final VideoEditorActivityBase activity;
    final ViewGroup container;

    ScrollListener(VideoEditorActivityBase activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onScrollStopped() {
        // scrollingToSticker is shared with the activity; while it is set, a stop event only
        // clears it and no click is simulated.
        if (!activity.scrollingToSticker) {
            int closestIndex = activity.findClosestStickerIndex(container);
            container.getChildAt(closestIndex).callOnClick();
        } else {
            // Resetting here makes the flag cover a single stop event.
            activity.scrollingToSticker = false;
        }
    }

    @Override
    public void onScrollStarted() {

    }
}
