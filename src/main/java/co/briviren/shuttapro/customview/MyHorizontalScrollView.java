package co.briviren.shuttapro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports when scrolling starts and when it has stopped: no scroll
 * change for 100 ms with no finger down, so a fling counts until it comes to rest.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private static final long STOP_DELAY_MILLIS = 100;

    private ScrollStateListener listener;
    private boolean scrolling;
    private boolean touching;
    private final Runnable stopCheck = new StopCheck();

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (listener != null) {
                listener.onScrollStarted();
            }
        }
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY_MILLIS);
    }

    /**
     * Watches the finger here rather than in onTouchEvent, which misses a drag that starts on a
     * child.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (scrolling) {
                    removeCallbacks(stopCheck);
                    postDelayed(stopCheck, STOP_DELAY_MILLIS);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }

    private class StopCheck implements Runnable {

        @Override
        public void run() {
            // Holding the list still with a finger down is not a stop; the release checks again.
            if (!touching) {
                scrolling = false;
                if (listener != null) {
                    listener.onScrollStopped();
                }
            }
        }
    }

    public interface ScrollStateListener {
        void onScrollStarted();

        void onScrollStopped();
    }
}
