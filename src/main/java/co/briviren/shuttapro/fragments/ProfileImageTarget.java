/*
 * Takes a bitmap loaded by Glide, passes it through ImageUtils.prepareBitmap and shows the result
 * in the fragment's headerImage. Any exception along the way is logged instead of being thrown.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;

import co.briviren.shuttalibrary.util.ImageUtils;

class ProfileImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final CheckpointDetailFragment fragment;

    ProfileImageTarget(CheckpointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        try {
            bitmap = ImageUtils.prepareBitmap(bitmap);
            fragment.headerImage.setImageBitmap(bitmap);
        } catch (Exception ex) {
            timber.log.Timber.e("onResourceReady(): Exception %s", ex.getMessage());
        }
    }
}
