/*
 * Click listener that hands every click to showPopupMenu on its PhotoViewHolder; nothing from the
 * clicked view is passed along.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    MoreClickListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.showPopupMenu();
    }
}
