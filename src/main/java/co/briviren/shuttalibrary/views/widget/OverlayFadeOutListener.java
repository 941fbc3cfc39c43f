/*
 * Completes VideoLoaderView's overlay fade: it hides the blur view only if it reached alpha 0, and
 * resets the owner's progress to 0 in every case.
 */
package co.briviren.shuttalibrary.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OverlayFadeOutListener extends AnimatorListenerAdapter {

    final VideoLoaderView owner;

    OverlayFadeOutListener(VideoLoaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.blurView.getAlpha() == 0) {
            owner.blurView.setVisibility(View.GONE);
        }
        owner.setProgress(0.0f);
    }
}
