/*
 * Turns touch gestures into Listener calls through a GestureDetector that every constructor builds
 * in init. ImageGestureListener maps a completed tap to onChosen and a held press to
 * onDescription, and both are skipped while no Listener is set.
 */
package co.briviren.shuttapro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that reports a single tap as onChosen and a long press as onDescription to its
 * Listener.
 */
public class MyImageView extends ImageView {

    /**
     * Package-private; a GestureDetector reports nothing unless touch events are passed to its
     * onTouchEvent.
     */
    GestureDetector gestureDetector;
    private Listener listener;

    public MyImageView(Context context) {
        super(context);
        init(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The detector and the touch listener are made together here, so every constructor path
        // gets both.
        gestureDetector = new GestureDetector(context, new ImageGestureListener());
        setOnTouchListener(new MyImageViewTouchListener(this));
    }

    /**
     * May be set at any time, or set to null; gestures made while it is null are simply dropped.
     */
    public void setImageViewListener(Listener listener) {
        this.listener = listener;
    }

    private class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that becomes a long press does not reach here, so one touch never gives both
            // onChosen and onDescription.
            if (listener != null) {
                listener.onChosen();
            }
            // True tells the detector the tap was consumed, even when no Listener took it.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (listener != null) {
                listener.onDescription();
            }
        }
    }

    public interface Listener {
        void onDescription();
        void onChosen();
    }
}
