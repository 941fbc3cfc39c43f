/*
 * Swallows every touch that reaches the mission fragment's root view by returning true, so the
 * events count as handled there.
 */
package co.briviren.shuttapro.fragments;

import android.view.MotionEvent;
import android.view.View;

/*
 * ConsumeTouchListener
 * Consume touches on the mission view.
 */

class ConsumeTouchListener implements View.OnTouchListener {

    final MissionFragment owner;

    ConsumeTouchListener(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }
}
