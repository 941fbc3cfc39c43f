/*
 * Text view that turns vertical flings and single taps into SwipeListener calls. The constructor
 * installs a ToggleTouchListener, which feeds each touch to the gestureDetector field.
 * ToggleGestureListener then reports to whatever listener setListener stored. While no listener is
 * set, gestures are detected but nothing is called.
 */
package co.briviren.shuttapro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class ToggleTextView extends TextView {

    GestureDetector gestureDetector;
    private SwipeListener listener;

    public ToggleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch listener returns false, so the view's own onTouchEvent decides whether later
        // events of a gesture arrive. Being clickable makes it accept ACTION_DOWN, so the detector
        // also sees the moves and the lift that a fling needs.
        setClickable(true);
        gestureDetector = new GestureDetector(context, new ToggleGestureListener());
        setOnTouchListener(new ToggleTouchListener(this));
    }

    public void setListener (SwipeListener listener) {
        this.listener = listener;
    }

    private class ToggleGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (listener != null) {
                // A fling counts as vertical when the finger travels more than 25 px in Y and the
                // Y velocity exceeds 100 px/s in size. For example, moving from y=300 to y=260 at
                // -400 px/s is a swipe up.
                if (e1.getY() - e2.getY() > 25 && Math.abs(velocityY) > 100) {
                    // Swipe Up
                    listener.onSwipeUp(velocityY);
                    return false;
                } else if (e2.getY() - e1.getY() > 25 && Math.abs(velocityY) > 100) {
                    // Swipe Down
                    listener.onSwipeDown(velocityY);
                    return false;
                }
            }

            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // onSingleTapUp fires on each tap lift without waiting to rule out a double tap.
            if (listener != null) {
                listener.onSingleTap();
            }
            return false;
        }
    }

    /**
     * The swipe callbacks receive the fling's Y velocity, which is negative for upward swipes.
     */
    public interface SwipeListener {
        void onSingleTap();
        void onSwipeUp(float velocity);
        void onSwipeDown(float velocity);
    }
}
