/*
 * Runs once after the home root view is first laid out: it unregisters itself, shows a new
 * CameraFragment tagged CAMERA, refreshes navigation, handles intent extras and then signals
 * onLayoutSettled.
 */
package co.briviren.shuttapro.activities;

import android.view.ViewTreeObserver;

import co.briviren.shuttapro.fragments.CameraFragment;

class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeActivity activity;

    HomeLayoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        CameraFragment frag = new CameraFragment();
        activity.showFragment(frag, "CAMERA");
        activity.refreshNavigation();
        activity.handleIntentExtras();

        activity.onLayoutSettled();
    }
}
