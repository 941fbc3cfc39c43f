/*
 * Handles each touch on a ZoomableImageView. It feeds the view's gesture and scale detectors,
 * tracks one-finger drags and two-finger gestures through touchMode, and pans the shared matrix
 * within limits. A lift that has barely moved counts as a click. It works directly on the view's
 * package-private fields, so it relies on onMeasure and applyScale having set viewWidth,
 * contentWidth, minTransX and the rest. Each event ends by applying the matrix to the view and
 * invalidating it.
 */
package co.briviren.shuttapro.widgets;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {

    final ZoomableImageView view;

    ZoomTouchListener(ZoomableImageView imageView) {
        view = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first, so a pinch has already rescaled the matrix before the pan
        // limits below read its translation.
        view.gestureDetector.onTouchEvent(event);
        view.scaleDetector.onTouchEvent(event);

        view.matrix.getValues(view.matrixValues);
        // These are the matrix's current translation. The clamps below keep x between -minTransX
        // and 0, and y between -minTransY and 0.
        float x = view.matrixValues[Matrix.MTRANS_X];
        float y = view.matrixValues[Matrix.MTRANS_Y];

        PointF point = new PointF(event.getX(), event.getY());
        float deltaX, deltaY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.lastPoint.set(event.getX(), event.getY());
                view.downPoint.set(view.lastPoint);
                // touchMode 1 marks a one-finger drag, 2 marks a second pointer or a pinch
                // (onScaleBegin sets it too), and 0 ends either.
                view.touchMode = 1;
                break;

            case MotionEvent.ACTION_UP:
                view.touchMode = 0;
                // A lift within 3 px of the down point on both axes is treated as a tap. For
                // example, down at (100,100) and up at (102,101) calls performClick.
                int xDiff = (int)Math.abs(point.x - view.downPoint.x);
                int yDiff = (int)Math.abs(point.y - view.downPoint.y);
                if (xDiff < 3 && yDiff < 3) {
                    view.performClick();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                view.touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                view.lastPoint.set(event.getX(), event.getY());
                view.downPoint.set(view.lastPoint);
                view.touchMode = 2;
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning happens in mode 2, or in a one-finger drag once the image is zoomed past
                // minScale. At minimum scale, a one-finger drag moves nothing.
                if (view.touchMode == 2 || (view.touchMode == 1 && view.currentScale > view.minScale)) {
                    deltaX = point.x - view.lastPoint.x;
                    deltaY = point.y - view.lastPoint.y;

                    // When the scaled content is narrower than the view, horizontal movement is
                    // dropped and only Y is clamped. A short image drops Y and clamps X. Otherwise
                    // both axes are clamped.
                    float scaleWidth = Math.round(view.contentWidth * view.currentScale);
                    float scaleHeight = Math.round(view.contentHeight * view.currentScale);
                    if (scaleWidth < view.viewWidth) {
                        deltaX = 0;
                        if (y + deltaY > 0) {
                            // For example, with y = -10 a delta of 30 would reach 20, which is
                            // above 0. The delta becomes 10 and the image stops at 0.
                            deltaY = -y;
                        } else if (y + deltaY < -view.minTransY) {
                            // For example, with minTransY = 200, y = -190 and deltaY = -30, the
                            // sum -220 is below -200. The delta becomes -(-190 + 200) = -10, so
                            // the image stops at -200.
                            deltaY = -(y + view.minTransY);
                        }
                    } else if (scaleHeight < view.viewHeight) {
                        deltaY = 0;
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -view.minTransX) {
                            deltaX = -(x + view.minTransX);
                        }
                    } else {
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -view.minTransX) {
                            deltaX = -(x + view.minTransX);
                        }
                        if (y + deltaY > 0) {
                            deltaY = -y;
                        } else if (y + deltaY < -view.minTransY) {
                            deltaY = -(y + view.minTransY);
                        }
                    }
                    view.matrix.postTranslate(deltaX, deltaY);
                    // lastPoint advances only when a pan was applied, so each delta is measured
                    // from the last position that was actually used.
                    view.lastPoint.set(point.x, point.y);
                }
                break;
        }
        // The matrix is applied and the view redrawn on every event, even when nothing changed.
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true;
    }
}
