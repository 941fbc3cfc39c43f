/*
 * Click listener that calls openComments on the PhotoViewHolder it was built with for every click,
 * the same call FirstActionListener makes.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class SecondActionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    SecondActionListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.openComments();
    }
}
