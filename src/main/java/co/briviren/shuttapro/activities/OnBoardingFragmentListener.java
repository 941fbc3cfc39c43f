/*
 * Runs after the diamond slide ends and adds a new OnboardingFragment into the activity_onboarding
 * container, reaching the activity through the animation listener that created it. The transaction
 * is not added to the back stack, and popBackStack then pops whatever entry is on top, if there is
 * one.
 */
package co.briviren.shuttapro.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.OnboardingFragment;

class OnBoardingFragmentListener extends AnimatorListenerAdapter {

    final OnBoardingAnimationListener listener;

    OnBoardingFragmentListener(OnBoardingAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        OnboardingFragment fragment = new OnboardingFragment();
        androidx.fragment.app.FragmentManager fm = listener.activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.activity_onboarding, fragment);
        transaction.commit();
        fm.popBackStack();
    }
}
