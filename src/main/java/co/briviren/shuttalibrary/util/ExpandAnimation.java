/*
 * Grows a view's height linearly from zero to a given pixel height, then switches it to
 * wrap-content on the last frame so later content changes still resize it. The optional second
 * view is hidden on every frame.
 */
package co.briviren.shuttalibrary.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View target;
    final int startHeight;
    final View hideTarget;

    ExpandAnimation(View target, int startHeight, View hideTarget) {
        this.target = target;
        this.startHeight = startHeight;
        this.hideTarget = hideTarget;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At startHeight 200 and time 0.5 the height is 100 px.
        target.getLayoutParams().height = interpolatedTime == 1
                ? LayoutParams.WRAP_CONTENT
                : (int)(startHeight * interpolatedTime);
        target.requestLayout();
        if (hideTarget != null) {
            hideTarget.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
