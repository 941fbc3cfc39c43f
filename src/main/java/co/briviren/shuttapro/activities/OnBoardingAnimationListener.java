/*
 * Runs when the fade-out of the onboarding labels ends: it hides the next button over 1000 ms and
 * slides the diamond to twice its current y, storing the slide in moveAnimator and chaining
 * OnBoardingFragmentListener to its end.
 */
package co.briviren.shuttapro.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class OnBoardingAnimationListener extends AnimatorListenerAdapter {

    final OnBoardingActivity activity;

    OnBoardingAnimationListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        float y = activity.diamondImage.getY();
        // The target depends on the diamond's own position: a diamond at y 300 moves to y 600, and
        // one at y 0 does not move.
        float destination = y * 2;
        ObjectAnimator hideButton = ObjectAnimator.ofFloat(activity.nextButton, "alpha", 1f, 0f);
        hideButton.setDuration(1000);
        hideButton.start();
        activity.moveAnimator = ObjectAnimator.ofFloat(activity.diamondImage, "y", destination);
        activity.moveAnimator.setDuration(1000);
        activity.moveAnimator.start();
        activity.moveAnimator.addListener(new co.briviren.shuttapro.activities.OnBoardingFragmentListener(this));
    }
}
