/*
 * Sends each touch on a MyImageView to that view's gestureDetector and returns true, so this
 * listener consumes the whole event stream.
 */
package co.briviren.shuttapro.widgets;

import android.view.MotionEvent;
import android.view.View;

class MyImageViewTouchListener implements View.OnTouchListener {

    final MyImageView view;

    MyImageViewTouchListener(MyImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        return true;
    }
}
