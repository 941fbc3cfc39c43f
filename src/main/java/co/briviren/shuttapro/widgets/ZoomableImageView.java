/*
 * Image view that fits a bitmap to its bounds with a matrix and lets the user pinch-zoom, pan and
 * swipe. onMeasure computes the fit scale, the centring offsets and the pan limits. applyScale,
 * driven by ZoomScaleListener, zooms between minScale and maxZoom. ZoomTouchListener pans within
 * minTransX and minTransY and turns taps into clicks. ZoomGestureListener passes double taps,
 * confirmed single taps and unzoomed swipes to the ZoomListener. setImageBitmap must supply the
 * image size before measuring, because onMeasure divides by imageWidth and imageHeight.
 */
package co.briviren.shuttapro.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    /**
     * viewWidth and viewHeight are the measured view size, and contentWidth and contentHeight the
     * fitted image size at zoom 1. minTransX and minTransY bound how far the translation may go
     * negative at currentScale. ZoomTouchListener reads all of these directly.
     */
    float viewWidth, viewHeight, contentWidth, contentHeight, currentScale, minScale,
            minTransX, minTransY;
    /**
     * offsetX and offsetY are the margin on each side of the fitted image at zoom 1.
     */
    private float offsetX, offsetY, imageWidth, imageHeight, navBarHeight;

    Matrix matrix = new Matrix();
    float[] matrixValues;
    /**
     * 0 means idle, 1 a one-finger drag and 2 multi-touch or a pinch; ZoomTouchListener and
     * onScaleBegin write it.
     */
    int touchMode = 0;
    PointF lastPoint = new PointF();
    PointF downPoint = new PointF();
    private ZoomListener listener;

    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        currentScale = 1f;
        minScale = 1f;
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // For example, a 1000x500 bitmap in a 500x800 view gives scaleX 0.5 and scaleY 1.6, so the
        // scale is 0.5 and the image fills the width.
        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        float scale = Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        // Every measure pass rebuilds the matrix and resets the zoom to 1, discarding any earlier
        // zoom and pan.
        currentScale = 1f;

        // The centring margins for that example are offsetY = (800 - 250) / 2 = 275 and offsetX =
        // 0, which gives content of 500x250.
        offsetY = viewHeight - (imageHeight * scale);
        offsetX = viewWidth - (scale * imageWidth);
        offsetY /= 2;
        offsetX /= 2;
        matrix.postTranslate(offsetX, offsetY);

        contentWidth = viewWidth - (2 * offsetX);
        contentHeight = viewHeight - (2 * offsetY);

        // At currentScale 1 each limit comes to minus twice its offset, so the example gives
        // minTransX = 0 and minTransY = -550.
        minTransX = ((currentScale - 1) * viewWidth) - (offsetX * currentScale * 2);

        minTransY = ((currentScale - 1) * viewHeight) - (offsetY * currentScale * 2);

        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null) {
            // Stores the bitmap size for the next onMeasure; a null bitmap keeps the previous
            // size.
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
    }

    /**
     * Sets the upper bound that applyScale clamps currentScale to; the default is 3.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }


    private float maxZoom = 3f;

    public void setNavBarHeight(float navBarHeight) {
        this.navBarHeight = navBarHeight;
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new ZoomGestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener());
        // This 1 px translation lasts only until the first onMeasure, whose setScale replaces the
        // whole matrix.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // With the MATRIX scale type, the view draws through the matrix set here instead of
        // fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    private class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) listener.onDoubleTap();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Swipes are reported only at zoom exactly 1 and only while a listener is set;
            // otherwise the fling is returned as handled and nothing else happens.
            if (currentScale != 1f || listener == null)
                return true;

            // A swipe needs more than 150 px of travel and more than 250 px/s of velocity on one
            // axis. Horizontal swipes are checked first, so a diagonal fling that passes both
            // tests counts as left or right. Up and down both map to onSwipeVertical.
            if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 250) {
                // Swipe Left
                listener.onSwipeLeft();
                return false;
            } else if (e2.getX() - e1.getX() > 150 && Math.abs(velocityX) > 250) {
                // Swipe Right
                listener.onSwipeRight();
                return false;
            } else if (e1.getY() - e2.getY() > 150 && Math.abs(velocityY) > 250) {
                // Swipe Up
                listener.onSwipeVertical();
                return false;
            } else if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 250) {
                // Swipe Down
                listener.onSwipeVertical();
                return false;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector delivers onSingleTapConfirmed only after it has ruled out a double
            // tap.
            if (listener != null) listener.onSingleTap();
            return true;
        }
    }

    private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // The listener returns applyScale's true, so the detector treats each event as handled
            // and each getScaleFactor is measured from the previous call.
            return applyScale(mScaleFactor);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 lets ZoomTouchListener pan during the pinch even at minimum scale.
            touchMode = 2;
            return true;
        }
    }

    /**
     * Multiplies currentScale by the pinch factor, clamps it to minScale..maxZoom and shrinks the
     * applied factor to match. For example, 2.5 times 1.5 would give 3.75, so currentScale becomes
     * 3 and the matrix scales by 3 / 2.5 = 1.2.
     */
    private boolean applyScale(float mScaleFactor) {
        float scale = mScaleFactor;
        float origScale = currentScale;
        currentScale *= mScaleFactor;
        if (currentScale > maxZoom) {
            currentScale = maxZoom;
            scale = maxZoom / origScale;
        } else if (currentScale < minScale) {
            currentScale = minScale;
            scale = minScale / origScale;
        }

        // The pan limits grow with zoom. For a 500-wide view with offsetX 0 at scale 2, minTransX
        // = 1000 - 500 - 0 = 500, so x may range from -500 to 0.
        minTransX = (viewWidth * currentScale) - viewWidth - (offsetX * 2 * currentScale);
        minTransY = (viewHeight * currentScale) - viewHeight - (offsetY * 2 * currentScale);

        // While the zoomed content still fits the view on at least one axis, the zoom centres on
        // the middle of the view. Once it overflows both axes, the zoom follows the pinch focus.
        if (contentWidth * currentScale <= viewWidth
                || contentHeight * currentScale <= viewHeight) {
            matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);

            // When zooming out, the translation is pulled back within its limit on one axis only.
            // That axis is Y if the rounded scaled content width is still narrower than the view,
            // and X otherwise.
            if (scale < 1f) {
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (scale < 1f) {
                    if (Math.round(contentWidth * currentScale) < viewWidth) {
                        if (y < -minTransY)
                            matrix.postTranslate(0, -(y + minTransY));
                        else if (y > 0)
                            matrix.postTranslate(0, -y);
                    } else {
                        if (x < -minTransX)
                            matrix.postTranslate(-(x + minTransX), 0);
                        else if (x > 0)
                            matrix.postTranslate(-x, 0);
                    }
                }
            }
        } else {
            matrix.postScale(scale, scale, scaleDetector.getFocusX(), scaleDetector.getFocusY());
            matrix.getValues(matrixValues);
            float x = matrixValues[Matrix.MTRANS_X];
            float y = matrixValues[Matrix.MTRANS_Y];
            // After zooming out around the focus, both axes are clamped back within their limits.
            if (scale < 1f) {
                if (x < -minTransX)
                    matrix.postTranslate(-(x + minTransX), 0);
                else if (x > 0)
                    matrix.postTranslate(-x, 0);
                if (y < -minTransY)
                    matrix.postTranslate(0, -(y + minTransY));
                else if (y > 0)
                    matrix.postTranslate(0, -y);
            }
        }
        return true;
    }

    public void setZoomListener(ZoomListener listener) {
        this.listener = listener;
    }

    /**
     * After this call, taps and swipes are still detected but reported to no one.
     */
    public void clearListener() {
        listener = null;
    }

    public interface ZoomListener {
        void onDoubleTap();
        void onSingleTap();
        void onSwipeLeft();
        void onSwipeRight();
        void onSwipeVertical();
    }
}
