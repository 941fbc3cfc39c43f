/*
 * Advances onboarding on the next button: in JOYSTICK mode it starts the fade-out and moves to
 * DEMO, so later clicks fall to the default case and do nothing.
 */
package co.briviren.shuttapro.activities;

import android.view.View;

class OnBoardingClickListener implements View.OnClickListener {

    final OnBoardingActivity activity;

    OnBoardingClickListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (activity.mode) {
            case JOYSTICK:
                activity.fadeOutViews();
                activity.mode = OnBoardingActivity.Mode.DEMO;
                break;
            default:
                break;
        }
    }
}
