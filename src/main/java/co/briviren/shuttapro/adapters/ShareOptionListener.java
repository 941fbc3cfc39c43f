package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttapro.helpers.VideoLoader;

class ShareOptionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    ShareOptionListener(PhotoFeedAdapter.PhotoViewHolder holder) {
        super();
        this.holder = holder;
    }
    /**
     * VideoLoader.isVideo decides between the two share paths; both receive the holder's
     * moreImage view.
     */
    @Override
    public void onClick(View view) {
        if (VideoLoader.isVideo(holder.photo)) {
            holder.shareVideo(holder.moreImage);
        } else {
            holder.sharePhoto(holder.moreImage);
        }
    }
}
