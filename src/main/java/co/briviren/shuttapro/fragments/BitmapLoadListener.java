/*
 * Glide listener for a PhotoDetailFragment bitmap load that hands the loaded bitmap to
 * PhotoStorage.postThumbnail and returns false from both callbacks, so Glide still delivers the
 * result or the failure to the target.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttapro.storage.PhotoStorage;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapLoadListener implements RequestListener<Bitmap> {
    final PhotoDetailFragment owner;

    BitmapLoadListener(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Context c = owner.getContext();

        // The tag is read when the bitmap arrives, from whatever the static currentPhoto holds at
        // that moment.
        PhotoStorage.postThumbnail(c, resource, PhotoDetailFragment.currentPhoto.getTag());

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
