package co.briviren.shuttalibrary.views.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows a blurred copy of the root view behind itself, tinted with the overlay
 * colour. The root is drawn into a bitmap scaled down by SCALE_FACTOR, box blurred, and drawn
 * back scaled up with filtering.
 */
public class BlurView extends FrameLayout {

    private static final float SCALE_FACTOR = 8f;

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor = Color.TRANSPARENT;
    private boolean blurAutoUpdate = true;
    /**
     * Set when the captured background is stale; without auto update it is captured again only
     * when the view is set up, resized or shown.
     */
    boolean blurDirty = true;
    /**
     * True while the root is drawn into the blur bitmap, so this view leaves itself out.
     */
    private boolean capturing;
    private Bitmap blurBitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final BlurUpdateListener updateListener = new BlurUpdateListener(this);

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * rootView is what gets blurred; it should contain this view.
     */
    public Facade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        blurDirty = true;
        invalidate();
        return new Facade();
    }

    public void setBlurAutoUpdate(boolean blurAutoUpdate) {
        this.blurAutoUpdate = blurAutoUpdate;
        getViewTreeObserver().removeOnPreDrawListener(updateListener);
        if (blurAutoUpdate) {
            getViewTreeObserver().addOnPreDrawListener(updateListener);
        }
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().removeOnPreDrawListener(updateListener);
        if (blurAutoUpdate) {
            getViewTreeObserver().addOnPreDrawListener(updateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(updateListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurDirty = true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            blurDirty = true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        if (rootView != null && blurDirty) {
            updateBlur();
        }
        if (blurBitmap != null) {
            canvas.save();
            canvas.scale(SCALE_FACTOR, SCALE_FACTOR);
            canvas.drawBitmap(blurBitmap, 0, 0, paint);
            canvas.restore();
        }
        canvas.drawColor(overlayColor);
        super.draw(canvas);
    }

    private void updateBlur() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = (int) Math.ceil(getWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(getHeight() / SCALE_FACTOR);
        if (blurBitmap == null || blurBitmap.getWidth() != width || blurBitmap.getHeight() != height) {
            blurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            blurBitmap.eraseColor(Color.TRANSPARENT);
        }

        // The canvas origin is this view's top left corner, so the root is moved by the offset
        // between the two on screen.
        int[] rootLocation = new int[2];
        int[] ownLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        Canvas captureCanvas = new Canvas(blurBitmap);
        captureCanvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        captureCanvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.draw(captureCanvas);
        }
        capturing = true;
        try {
            rootView.draw(captureCanvas);
        } finally {
            capturing = false;
        }

        int radius = Math.round(blurRadius / SCALE_FACTOR);
        if (radius > 0) {
            int[] pixels = new int[width * height];
            int[] temp = new int[width * height];
            blurBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            blurPass(pixels, temp, width, height, radius, true);
            blurPass(temp, pixels, width, height, radius, false);
            blurBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        blurDirty = false;
    }

    /**
     * One direction of a box blur: each pixel becomes the mean of the pixels within radius along
     * a row or a column; the window is cut at the edges.
     */
    private static void blurPass(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int i = -radius; i <= radius; i++) {
                    int sx = horizontal ? x + i : x;
                    int sy = horizontal ? y : y + i;
                    if (sx < 0 || sx >= width || sy < 0 || sy >= height) {
                        continue;
                    }
                    int color = src[sy * width + sx];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                dst[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * Settings of the blur set up by setupWith.
     */
    public class Facade {

        /**
         * Drawn first into each capture, e.g. the window background, which the root view does
         * not draw itself.
         */
        public Facade setFrameClearDrawable(Drawable frameClearDrawable) {
            BlurView.this.frameClearDrawable = frameClearDrawable;
            blurDirty = true;
            invalidate();
            return this;
        }

        /**
         * Radius in px of this view; 16 blurs over about 16 px each way.
         */
        public Facade setBlurRadius(float blurRadius) {
            BlurView.this.blurRadius = blurRadius;
            blurDirty = true;
            invalidate();
            return this;
        }
    }
}
