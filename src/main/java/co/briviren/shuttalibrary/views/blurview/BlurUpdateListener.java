package co.briviren.shuttalibrary.views.blurview;

import android.view.ViewTreeObserver;

/**
 * Registered while blur auto update is on: before each frame a shown BlurView captures its
 * background again.
 */
class BlurUpdateListener implements ViewTreeObserver.OnPreDrawListener {

    final BlurView blurView;

    BlurUpdateListener(BlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public boolean onPreDraw() {
        if (blurView.isShown()) {
            blurView.blurDirty = true;
            blurView.invalidate();
        }
        return true;
    }
}
