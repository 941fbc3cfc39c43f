package co.briviren.shuttapro.fragments;

import android.view.ViewTreeObserver;

class EnterAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    final PhotoDetailFragment2 fragment;

    EnterAnimationListener(PhotoDetailFragment2 photoFragment) {
        this.fragment = photoFragment;
    }

    /**
     * The listener removes itself first so it runs for a single frame, and returning true lets
     * that frame draw. A non-default slide starts 350px off to the side it comes from;
     * animatePhotoIn then animates every case back to zero.
     */
    @Override
    public boolean onPreDraw() {
        this.fragment.photoView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.fragment.slideDirection == PhotoDetailFragment2.SlideDirection.DEFAULT) {
            this.fragment.loadPhotoSize();
        } else if (this.fragment.slideDirection == PhotoDetailFragment2.SlideDirection.LEFT_TO_RIGHT) {
            this.fragment.photoView.setTranslationX(-350.0f);
        } else {
            this.fragment.photoView.setTranslationX(350.0f);
        }
        this.fragment.animatePhotoIn();
        return true;
    }
}
