/*
 * Acts as a one-off delay: ticks are ignored, and when the countdown ends the owner's openHome
 * runs, which returns early if the fragment has lost its context.
 */
package co.briviren.shuttapro.fragments;

import android.os.CountDownTimer;

class OnboardingCountdownTimer extends CountDownTimer {

    final OnboardingFragment owner;

    OnboardingCountdownTimer(OnboardingFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.openHome();
    }
}
