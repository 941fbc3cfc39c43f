/*
 * Glide listener for the profile image load in EditProfileFragment. Whether the load fails or
 * succeeds, it hides the progress bar and shows the edit label.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final EditProfileFragment owner;

    ImageLoadListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e1, Object model,
            com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        owner.progressBar.setVisibility(View.GONE);
        owner.editLabel.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its own failure handling, such as showing an error
        // placeholder on the target.
        return false;
    }

    public boolean onResourceReady(Bitmap resource, Object model,
            com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource,
            boolean isFirstResource) {
        owner.progressBar.setVisibility(View.GONE);
        owner.editLabel.setVisibility(View.VISIBLE);
        // Returning false lets Glide set the bitmap on the target itself.
        return false;
    }
}
