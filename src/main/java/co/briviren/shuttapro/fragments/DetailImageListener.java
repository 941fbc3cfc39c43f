/*
 * Reacts to a Glide bitmap load on the photo detail screen. On success it hides the fragment's
 * spinner, gives the zoom view the navigation bar height, arms the enter animation when arguments
 * exist, and passes the bitmap with the shared current photo to PhotoStorage. Both callbacks
 * return false, so Glide still applies the result or failure to its target.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.view.View;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.storage.PhotoStorage;

class DetailImageListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final PhotoDetailFragment2 detail;

    DetailImageListener(PhotoDetailFragment2 photoDetail) {
        this.detail = photoDetail;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.detail.progressBar.setVisibility(View.GONE);
        if (this.detail.getContext() != null) {
            this.detail.photoView.setNavBarHeight(KeyboardUtils.getNavBarHeight(this.detail.getContext()));
        }
        // The arguments hold the start bounds that loadPhotoSize reads, so without them no enter
        // animation is scheduled.
        if (this.detail.getArguments() != null) {
            this.detail.armEnterAnimation();
        }
        PhotoStorage.postAllPhotoData(this.detail.getContext(), PhotoDetailFragment.currentPhoto, resource);
        return false;
    }
}
