/*
 * Fades a view to zero alpha over 300 ms on an accelerating curve, without changing its visibility
 * setting.
 */
package co.briviren.shuttalibrary.fade;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

final class FadeOut implements ViewActions.ViewAction<View> {

    @Override public void perform(View view, int visibility) {
        view.animate()
                .alpha(0.0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator());
    }
}
