/*
 * Completes LoaderOverlay.hide's fade: when the fade ends at alpha 0, it stops the spinner and
 * removes the overlay from layout.
 */
package co.briviren.shuttalibrary.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoaderFadeOutListener extends AnimatorListenerAdapter {

    final LoaderOverlay loader;

    LoaderFadeOutListener(LoaderOverlay loader) {
        this.loader = loader;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The alpha check skips this when show has set alpha back to 1 before the fade ended.
        if (loader.blurView.getAlpha() == 0) {
            loader.spinner.stop();
            loader.blurView.setVisibility(View.GONE);
        }
    }
}
