/*
 * Maps the zoomable photo's gestures onto the photo detail fragment. A single tap logs and toggles
 * the menu, a double tap toggles the like, and a vertical swipe closes the view with its exit
 * animation.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.widgets.ZoomableImageView;

class ZoomGestureListener implements ZoomableImageView.ZoomListener {

    final PhotoDetailFragment2 owner;

    ZoomGestureListener(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleTap() {
        timber.log.Timber.i("onSingleTap(): single tap");
        owner.toggleMenu();
    }

    @Override
    public void onDoubleTap() {
        owner.toggleLike();
    }

    @Override
    public void onSwipeLeft() {
        if (!owner.animationPending) {

        }
    }

    @Override
    public void onSwipeRight() {
        if (!owner.animationPending) {

        }
    }

    @Override
    public void onSwipeVertical() {
        owner.closeWithExitAnimation();
    }
}
