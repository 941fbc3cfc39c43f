/*
 * Click listener that calls toggleLike(true) on its PhotoViewHolder for every click; the clicked
 * view itself is not used.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class ToggleAllowedListener implements View.OnClickListener {

    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;

    ToggleAllowedListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.toggleLike(true);
    }
}
