/*
 * Hands each touch on the view it is attached to to a gesture detector and returns the detector's
 * result, so that detector's listener recognises taps, not this class.
 */
package co.briviren.shuttapro.fragments;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final VideoDetailFragment fragment;
    final androidx.core.view.GestureDetectorCompat gestureDetector;

    GestureTouchListener(VideoDetailFragment videoFragment, androidx.core.view.GestureDetectorCompat detector) {
        this.fragment = videoFragment;
        this.gestureDetector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
