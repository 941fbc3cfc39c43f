/*
 * Runs once after the first layout: it removes itself, stores the swipe button's starting position
 * in homeX and homeY, and sets bounds to the button's frame widened by one button width to the
 * left and top.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.RectF;
import android.view.ViewTreeObserver;

class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OnboardingFragment owner;

    PhotoLayoutListener(OnboardingFragment owner) {
        this.owner = owner;
    }

    public void onGlobalLayout() {
        owner.swipeButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.homeX = owner.swipeButton.getX();
        owner.homeY = owner.swipeButton.getY();
        owner.bounds = new RectF();
        float width = owner.swipeButton.getWidth();
        owner.bounds.set(owner.swipeButton.getLeft() - width, owner.swipeButton.getTop() - width,
                owner.swipeButton.getRight(), owner.swipeButton.getBottom());
    }
}
