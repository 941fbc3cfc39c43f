/*
 * Click handler for the button that ShowButtonTask reveals. It marks CameraFragment active, pops
 * the back stack when a fragment manager exists, then asks HomeNavigator to show the CAMERA
 * fragment.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.HomeNavigator;

class CameraClickListener implements View.OnClickListener {
    final ShowButtonTask showTask;

    CameraClickListener(ShowButtonTask showTask) {
        this.showTask = showTask;
    }

    public void onClick(View view) {
        CameraFragment.sActive = true;
        // getFragmentManager is null once the fragment is detached. The pop is then skipped, but
        // navigation still happens.
        if (showTask.timerTask.fragment.getFragmentManager() != null) {
            showTask.timerTask.fragment.getFragmentManager().popBackStack();
        }
        HomeNavigator.getInstance().showCenterFragment("CAMERA", null);
    }
}
