/*
 * Click listener that forwards every click to openComments on the PhotoViewHolder it was built
 * with, the same call SecondActionListener makes.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class FirstActionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;
    FirstActionListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        holder.openComments();
    }
}
