/*
 * Turns touch events on a View into four directional swipe notifications. onTouch passes each
 * MotionEvent to a GestureDetector. Its inner listener claims every down event. On a fling, the
 * listener picks the dominant axis, checks distance and speed, and then calls the matching onSwipe
 * hook. The hooks are empty, so callers subclass this class and override the ones they need.
 */
package co.briviren.shuttapro.callbacks;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeDetector(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {

    }

    /**
     * Receives the inner listener's position field, which starts at 0.
     */
    public void onSwipeRight(int position) {

    }

    public void onSwipeUp() {

    }

    public void onSwipeDown() {

    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits are strict and compared with absolute values, so a drag of exactly 100
         * pixels is not a swipe.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        int position;

        /**
         * Returning true marks the down event as consumed, so the view keeps delivering the rest
         * of the gesture that fling detection needs.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Example: diffX=150 and diffY=-40 choose the horizontal branch, and a positive
                // diffX with |velocityX|>100 calls onSwipeRight. When both travels are equal, the
                // vertical branch is used.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight(position);
                        } else {
                            onSwipeLeft();
                        }
                    }
                }

                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                // Any fling that gets this far is reported as handled, even one below the
                // thresholds. Only an exception leaves the result false.
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

}
