/*
 * Click listener that forwards every click to openProfile on its PhotoViewHolder, the same call
 * PrimaryActionListener makes.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class SecondaryActionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    SecondaryActionListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.openProfile();
    }
}
