/*
 * Runs on the UI thread and starts CameraFragment's fade animation through RefreshTimerTask's
 * owner.
 */
package co.briviren.shuttapro.fragments;

class TimerUiRunnable implements Runnable {
    final RefreshTimerTask owner;

    TimerUiRunnable(RefreshTimerTask owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.owner.startFadeAnimation();
    }
}
