/*
 * Removes the faded onboarding overlay from its parent when the fade ends. Until then, the
 * transparent overlay still consumes touches.
 */
package co.briviren.shuttapro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExitAnimationListener extends AnimatorListenerAdapter {

    final OnboardingDismissClick owner;

    ExitAnimationListener(OnboardingDismissClick owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.parent.removeView(owner.overlay);
    }
}
