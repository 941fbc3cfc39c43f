/*
 * Routes a tap on a photo row's delete option to the holder's confirmDelete, passing the tapped
 * view.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class DeleteOptionListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    DeleteOptionListener(PhotoFeedAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.confirmDelete(v);
    }
}
