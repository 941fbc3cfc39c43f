/*
 * Reacts to Glide's bitmap load for ShareActivity. A failure shows an error dialog. Success stores
 * a copy of the bitmap on the activity and hides its progress bar.
 */
package co.briviren.shuttapro.activities;

import android.graphics.Bitmap;
import android.view.View;

import co.briviren.shuttapro.R;

import co.briviren.shuttalibrary.ui.DialogHelper;

final class BitmapLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final ShareActivity activity;

    BitmapLoadListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // The dialog is built on the activity itself, so it belongs to the screen that asked for
        // the photo.
        new DialogHelper(activity).showError(
                null,
                R.string.load_photo_fail,
                true,
                true
        );
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // copy with true makes a separate mutable bitmap held by the activity, apart from the
        // instance Glide delivered.
        activity.bitmap = resource.copy(resource.getConfig(), true);
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still hand the resource to its target.
        return false;
    }
}
