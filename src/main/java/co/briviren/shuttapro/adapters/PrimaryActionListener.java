/*
 * Click listener that calls openProfile on the PhotoViewHolder it was built with for every click;
 * SecondaryActionListener makes the same call.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class PrimaryActionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    PrimaryActionListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.openProfile();
    }
}
