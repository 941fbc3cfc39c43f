package co.briviren.shuttapro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar drawn as a full circle, starting at 12 o'clock and running clockwise, with a thumb at
 * the progress point. Touching or dragging anywhere on the view moves the progress to the angle
 * of the touch. Progress runs from 0 to max (100).
 */
public class SeekArc extends View {

    private static final int MAX = 100;
    private static final float ARC_WIDTH_DP = 4f;
    private static final float THUMB_RADIUS_DP = 8f;

    private int progress;
    private final RectF arcRect = new RectF();
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private float thumbRadius;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        super(context);
        init(context);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = THUMB_RADIUS_DP * density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ARC_WIDTH_DP * density);
        trackPaint.setColor(0x66FFFFFF);

        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return MAX;
    }

    /**
     * Sets the progress, kept within 0 to max. Like SeekBar, the listener is told with
     * fromTouch false.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int newProgress, boolean fromTouch) {
        newProgress = Math.max(0, Math.min(MAX, newProgress));
        if (newProgress == progress) return;
        progress = newProgress;
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromTouch);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // The thumb must fit inside the view, so the arc is inset by its radius.
        float radius = Math.min(width, height) / 2f - thumbRadius;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = 360f * progress / MAX;
        // Canvas angles start at 3 o'clock; -90 moves the start to 12 o'clock.
        canvas.drawArc(arcRect, -90f, 360f, false, trackPaint);
        canvas.drawArc(arcRect, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        float radius = arcRect.width() / 2f;
        canvas.drawCircle(arcRect.centerX() + (float) (radius * Math.cos(angle)),
                arcRect.centerY() + (float) (radius * Math.sin(angle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateProgress(progressForTouch(event.getX(), event.getY()), true);
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgress(progressForTouch(event.getX(), event.getY()), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    /**
     * Clockwise angle of the point from 12 o'clock around the arc centre, as progress. For
     * example, a touch at 3 o'clock gives 25.
     */
    private int progressForTouch(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - arcRect.centerX(), arcRect.centerY() - y));
        if (angle < 0) {
            angle += 360;
        }
        return (int) Math.round(angle / 360 * MAX);
    }

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromTouch);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }
}
