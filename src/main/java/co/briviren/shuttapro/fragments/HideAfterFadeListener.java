/*
 * Runs when the heart icon's fade-out ends and sets the icon to GONE, but only if its alpha really
 * reached 0.
 */
package co.briviren.shuttapro.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAfterFadeListener extends AnimatorListenerAdapter {

    final FadeOutRunnable owner;

    HideAfterFadeListener(FadeOutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the fade stopped early, alpha is still above 0 and the icon stays visible.
        if (owner.owner.owner.heartIcon.getAlpha() == 0) {
            owner.owner.owner.heartIcon.setVisibility(View.GONE);
        }
    }
}
