package co.briviren.shuttapro.fragments;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final VideoDetailFragment fragment;
    final b.h.i.c_2 gestureDetector;

    GestureTouchListener(VideoDetailFragment videoFragment, b.h.i.c_2 detector) {
        this.fragment = videoFragment;
        this.gestureDetector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch on the video view goes to the detector, and its result decides whether the
        // touch counts as consumed.
        return this.gestureDetector.a(motionEvent);
    }
}
