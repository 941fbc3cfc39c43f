/*
 * Runnable that ButtonTimerTask posts to the UI thread. It finds the post button in the timer's
 * view, attaches the bottom-up show animation, makes the button visible and sets
 * CameraClickListener as its click handler.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import co.briviren.shuttapro.R;

class ShowButtonTask implements Runnable {
    final ButtonTimerTask timerTask;

    ShowButtonTask(ButtonTimerTask buttonTimerTask) {
        this.timerTask = buttonTimerTask;
    }

    public void run() {
        // The button must exist in timerTask.view. Otherwise findViewById returns null and the
        // following calls throw.
        Button buttonView =
                (Button) timerTask.view.findViewById(R.id.btn_post_to_briviren);
        Animation bottomAnim =
                AnimationUtils.loadAnimation(timerTask.fragment.getContext(),
                        R.anim.show_bottom_up);
        buttonView.setAnimation(bottomAnim);
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setOnClickListener(new CameraClickListener(this));
    }
}
