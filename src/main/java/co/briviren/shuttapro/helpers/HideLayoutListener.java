/*
 * Sets the FrameLayout to GONE when its animation ends, so the layout stays visible while
 * animating and afterwards no longer takes up space.
 */
package co.briviren.shuttapro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

final class HideLayoutListener extends AnimatorListenerAdapter {
    final FrameLayout layout;

    HideLayoutListener(FrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.setVisibility(View.GONE);
    }
}
