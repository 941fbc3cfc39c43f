/*
 * TimerTask that, each time it fires on the Timer's thread, posts a ShowButtonTask to the
 * fragment's activity UI thread. Once the fragment has no activity, it cancels and purges its own
 * Timer instead.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class ButtonTimerTask extends TimerTask {
    final MissionDetailFragment fragment;
    final View view;
    final Timer timer;

    ButtonTimerTask(MissionDetailFragment fragment, View view, Timer timer) {
        this.fragment = fragment;
        this.view = view;
        this.timer = timer;
    }

    public void run() {
        // getActivity is null after the fragment detaches. Stopping the timer then ends further
        // firings.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new ShowButtonTask(this));
        else {
            timer.cancel();
            timer.purge();
        }
    }
}
