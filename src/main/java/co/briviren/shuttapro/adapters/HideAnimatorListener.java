/*
 * Listens for the end of an animation and, if the owner holder's centre chosen icon finished fully
 * transparent, sets it GONE so it stops taking layout space.
 */
package co.briviren.shuttapro.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {

    final DelayedHideRunnable host;

    HideAnimatorListener(DelayedHideRunnable host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (host.owner.holder.chosenIconCenter.getAlpha() == 0) {
            host.owner.holder.chosenIconCenter.setVisibility(View.GONE);
        }
    }
}
