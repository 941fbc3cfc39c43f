/*
 * Touch listener for VideoLoaderView's overlay that consumes every touch, so none reaches the
 * views below.
 */
package co.briviren.shuttalibrary.views.widget;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchBlocker implements View.OnTouchListener {

    final VideoLoaderView owner;

    OverlayTouchBlocker(VideoLoaderView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
