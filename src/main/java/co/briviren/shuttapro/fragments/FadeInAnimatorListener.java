/*
 * Listener for the heart icon's fade-in. It makes the icon visible when the animation starts. 300
 * ms after the animation ends, it posts a FadeOutRunnable that fades the icon back out.
 */
package co.briviren.shuttapro.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

class FadeInAnimatorListener extends AnimatorListenerAdapter {

    final PhotoDetailFragment owner;

    FadeInAnimatorListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new Handler().postDelayed(new FadeOutRunnable(this), 300);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.heartIcon.setVisibility(View.VISIBLE);
    }
}
