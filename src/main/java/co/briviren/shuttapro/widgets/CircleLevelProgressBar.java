package co.briviren.shuttapro.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import co.briviren.shuttapro.R;

/*
 *   Custom widget that shows a circular progressbar. The user can define the min value, max value
 *   and current progress value of this progressbar. Attributes can also be modified using xml or
 *   in code such as the color, stroke width and progress value.
 *
 */
public class CircleLevelProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF bounds;

    private float strokeWidth = 0.0f;
    private float progress = 0f;
    private int min = 0;
    private int max = 100;
    private int color = Color.DKGRAY;
    /**
     * drawArc measures clockwise from three o'clock; -270 equals 90, so progress starts at six
     * o'clock.
     */
    private int startAngle = -270;

    public CircleLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        bounds = new RectF();

        // The indices below are positions in R.styleable.CircleLevelProgressBar; reordering its
        // attributes changes which value each call reads.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleLevelProgressBar, 0, 0);
        try {
            strokeWidth = attributes.getDimension(2, strokeWidth);
            progress = attributes.getFloat(3, progress);
            color = attributes.getInt(4, color);
            min = attributes.getInt(1, min);
            max = attributes.getInt(0, max);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            attributes.recycle();
        }

        // 30% alpha version of color for background paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background ring uses the same colour at 30% of its alpha.
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background circle
        canvas.drawOval(bounds, backgroundPaint);

        // then draw arc representing progress
        final float sweepAngle = (progress - min) * 360 / (max - min);
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // make it a square no matter what
        int desiredHeight = getDefaultSize(getSuggestedMinimumHeight(),  heightMeasureSpec);
        int desiredWidth =  getDefaultSize(getSuggestedMinimumWidth(),  widthMeasureSpec);
        // The smaller side wins, so the circle fits both dimensions.
        int size = Math.min(desiredWidth, desiredHeight);

        setMeasuredDimension(size, size);

        // Inset by half the stroke so the stroke stays inside the view: size 100 and stroke 10
        // give bounds 5 to 95.
        bounds.set(0.0f + strokeWidth / 2,
                0.0f + strokeWidth / 2,
                size - strokeWidth / 2,
                size - strokeWidth / 2);
    }

    /**
     * Immediately sets the common color of the background and progress circle.
     *
     * @param color The new color.
     */
    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    /**
     * Immediately sets the upper bound, corresponding to 100%.
     *
     * @param max The upper bound.
     */
    public void setMax(int max) {
        // Only the sweep changes, so a redraw is enough and no layout pass is needed.
        this.max = max;
        invalidate();
    }

    /**
     * Immediately sets the lower bound.
     *
     * @param min The lower bound.
     */
    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    /**
     * Kept because ObjectAnimator finds this setter by reflection from the property name
     * "progress".
     */
    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates the progress from its current value to {@code progress}.
     *
     * @param progress The new progress value.
     */
    public void setProgressWithAnimation(float progress) {
        // With one value, the animator starts from getProgress() and ends at progress over 1.5
        // seconds, slowing near the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Immediately sets the stroke width for both the background and progress circles.
     *
     * @param strokeWidth The new stroke width.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        // bounds is only recomputed in onMeasure, so a stroke change needs a new layout.
        requestLayout();
    }

    /**
     * Scales the colour's existing alpha and keeps its RGB: alpha 255 with ratio 0.3 gives
     * round(76.5) = 77.
     */
    public int withAlpha(int color, float ratio) {
        int newColor = 0;

        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        newColor = Color.argb(alpha, r, g, b);

        return newColor;
    }
}
