/*
 * Returning true consumes every touch, so an overlay with this listener blocks the views beneath
 * it.
 */
package co.briviren.shuttapro.helpers;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
