/*
 * Starts 100 ms collapse and expand animations on a view. Expand first measures the view at its
 * parent's exact width with unbounded height to find its full content height, then zeroes the
 * height so growth starts from nothing; the parent must be a laid-out View.
 */
package co.briviren.shuttalibrary.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;

public class ViewAnimations {

    public static void collapseToPreview(View target, View showTarget) {
        Animation collapseAnimation = new CollapseAnimation(target, showTarget);
        collapseAnimation.setDuration(100);
        target.startAnimation(collapseAnimation);
    }

    public static void expand(View target, View hideTarget) {
        target.measure(View.MeasureSpec.makeMeasureSpec(((View) target.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = target.getMeasuredHeight();

        target.getLayoutParams().height = 0;

        Animation expandAnimation = new ExpandAnimation(target, height, hideTarget);
        expandAnimation.setDuration(100);
        target.startAnimation(expandAnimation);
    }
}
