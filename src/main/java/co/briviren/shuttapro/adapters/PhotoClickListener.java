/*
 * Handles a tap on a profile grid tile by passing the tile's photo to the adapter's
 * OnboardingController, as a video detail or as an image detail. The adapter's listener must be
 * set through setListener before the first tap, since it is dereferenced here.
 */
package co.briviren.shuttapro.adapters;

import android.os.Bundle;
import android.view.View;

import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.utils.AppUtils;

class PhotoClickListener implements View.OnClickListener {

    final ProfileGridAdapter.ProfileGridViewHolder holder;
    final ProfileGridAdapter outer;

    PhotoClickListener(ProfileGridAdapter.ProfileGridViewHolder holder,
                       ProfileGridAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

        // Videos get an empty bundle and skip the static index and view bounds used for images.
        if(VideoLoader.isVideo(holder.photo)) {
            Bundle bundle = new Bundle();
            outer.listener.showVideoDetail(holder.photo, bundle);
        } else {

            // ProfileGridAdapter stores its item list in PhotoDetailFragment2.photoList, so this
            // position indexes that same static list.
            PhotoDetailFragment2.photoIndex = holder.getAdapterPosition();

            Bundle extras = new Bundle();
            extras.putBoolean("allowScrollHorizontal", true);

            OnboardingController listener = outer.listener;
            Photo photo = holder.photo;

            // The tapped image view's bounds are added to the extras next to allowScrollHorizontal
            // before the detail is shown.
            AppUtils.putViewBounds(extras, holder.photoImage);
            listener.showImageDetail(photo, extras);
        }
    }
}
