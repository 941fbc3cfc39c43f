/*
 * Animator listener that, when hideOnEnd is set, sets the target view to GONE once the animation
 * finishes; when hideOnEnd is false the view's visibility is left as it was.
 */
package co.briviren.shuttapro.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimateVisibilityListener extends AnimatorListenerAdapter{

    final PhotoDetailFragment owner;
    final boolean hideOnEnd;
    final View target;

    AnimateVisibilityListener(PhotoDetailFragment owner, boolean hideOnEnd, View target) {
        this.owner = owner;
        this.hideOnEnd = hideOnEnd;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (hideOnEnd) {
            target.setVisibility(View.GONE);
        }
    }
}
