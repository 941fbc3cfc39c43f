/*
 * Feeds each touch on a ToggleTextView to its gestureDetector and returns false, so the text
 * view's own touch handling runs as well.
 */
package co.briviren.shuttapro.widgets;

import android.view.MotionEvent;
import android.view.View;

class ToggleTouchListener implements View.OnTouchListener {

    final ToggleTextView view;

    ToggleTouchListener(ToggleTextView imageView) {
        view = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        return false;
    }
}
