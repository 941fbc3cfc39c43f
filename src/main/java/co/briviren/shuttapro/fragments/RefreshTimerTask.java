/*
 * Timer task that moves from the Timer thread to the UI thread to run TimerUiRunnable, and skips
 * the run when CameraFragment has no activity.
 */
package co.briviren.shuttapro.fragments;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final CameraFragment owner;

    RefreshTimerTask(CameraFragment owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        // Call when the timer runs out
        if (owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new TimerUiRunnable(this));
        }
    }
}
