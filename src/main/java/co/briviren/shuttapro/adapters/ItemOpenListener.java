/*
 * Click listener that opens the detail screen for the photo in its PhotoViewHolder, choosing video
 * or image detail.
 */
package co.briviren.shuttapro.adapters;

import android.os.Bundle;
import android.view.View;

import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.utils.AppUtils;

class ItemOpenListener implements View.OnClickListener {

    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;

    ItemOpenListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // When VideoLoader.isVideo is true the video detail opens, with empty params and no view
        // bounds.
        if (VideoLoader.isVideo(holder.photo)) {
            Bundle params = new Bundle();
            owner.listener.showVideoDetail(holder.photo, params);
        }
        else {
            // Set on the static field before showImageDetail runs; getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while the holder's position is pending an update.
            PhotoDetailFragment2.photoIndex = holder.getAdapterPosition();
            Bundle params = new Bundle();
            // Image detail opens with horizontal scrolling off and the bounds of photoImage stored
            // by AppUtils.putViewBounds.
            params.putBoolean("allowHorizontalScroll", false);
            AppUtils.putViewBounds(params, holder.photoImage);
            owner.listener.showImageDetail(holder.photo, params);
        }
    }

}
