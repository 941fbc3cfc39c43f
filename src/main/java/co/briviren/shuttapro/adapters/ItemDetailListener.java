/*
 * Click listener that opens the profile for the photo in its PhotoViewHolder through the adapter's
 * listener.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttapro.AppState;

class ItemDetailListener implements View.OnClickListener {

    final PhotoFeedAdapter.PhotoViewHolder holder;
    final PhotoFeedAdapter owner;

    ItemDetailListener(PhotoFeedAdapter.PhotoViewHolder holder, PhotoFeedAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // holder.photo is read at click time; online passes the owner user, offline the photo's
        // tag as an id.
        if (AppState.isOnline) {
            owner.listener.showProfileUser(holder.photo.getOwner());
        } else {
            owner.listener.showProfileById(holder.photo.getTag());
        }
    }
}
