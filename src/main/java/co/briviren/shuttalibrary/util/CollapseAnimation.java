/*
 * Snaps a view to a fixed 40 dp height on the animation's final frame and then reveals an optional
 * second view. Earlier frames change nothing, so the collapse is a single jump at the end.
 */
package co.briviren.shuttalibrary.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View target;
    final View showTarget;

    CollapseAnimation(View target, View showTarget) {
        this.target = target;
        this.showTarget = showTarget;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int height = (int)target.getResources().getDisplayMetrics().densityDpi;
        // 40 dp in pixels with integer math: at 480 dpi, 480 * 40 / 160 = 120 px.
        int collapsedVal = height * 40 / DisplayMetrics.DENSITY_DEFAULT;
        if (interpolatedTime == 1) {
            target.getLayoutParams().height = collapsedVal;
            target.requestLayout();
            if (showTarget != null) {
                showTarget.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
