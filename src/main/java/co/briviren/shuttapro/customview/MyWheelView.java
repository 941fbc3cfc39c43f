package co.briviren.shuttapro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Wheel image of the video tool. Once given the video's frame rate, it turns like a reel while
 * enabled and attached: one step of 360 / frameRate degrees per frame, so a full turn each
 * second. For example, at 30 fps it turns 12 degrees every 33 ms.
 */
public class MyWheelView extends ImageView {

    private float frameRate;
    private final Runnable turnStep = new TurnStep();

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
        restartTurning();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        restartTurning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnStep);
        super.onDetachedFromWindow();
    }

    private void restartTurning() {
        removeCallbacks(turnStep);
        if (frameRate > 0 && isEnabled()) {
            postDelayed(turnStep, frameInterval());
        }
    }

    private long frameInterval() {
        return Math.round(1000 / frameRate);
    }

    private class TurnStep implements Runnable {

        @Override
        public void run() {
            setRotation((getRotation() + 360f / frameRate) % 360f);
            postDelayed(this, frameInterval());
        }
    }
}
