/*
 * Click listener that calls toggleLike(true) on its PhotoViewHolder for every click, the same call
 * ToggleAllowedListener makes.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class ToggleAllowedSecondListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    ToggleAllowedSecondListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.toggleLike(true);
    }
}
