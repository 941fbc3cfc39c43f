/*
 * Fades a view to full opacity over 300 ms on an accelerating curve; the view's animator starts
 * without an explicit start().
 */
package co.briviren.shuttalibrary.fade;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

final class FadeIn implements ViewActions.ViewAction<View> {

    @Override public void perform(View view, int visibility) {
        view.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator());
    }
}
