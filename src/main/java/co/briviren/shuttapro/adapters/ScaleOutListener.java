/*
 * Drives the centre tick's pop-in on a mission row: it shows the icon as the grow animation starts
 * and, when it ends, posts DelayedHideRunnable to run 300 ms later.
 */
package co.briviren.shuttapro.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

class ScaleOutListener extends AnimatorListenerAdapter
{
    final MissionPickerAdapter.MissionViewHolder holder;

    ScaleOutListener(MissionPickerAdapter.MissionViewHolder holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        new Handler().postDelayed(new DelayedHideRunnable(this), 300);
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        holder.chosenIconCenter.setVisibility(View.VISIBLE);
    }
}
