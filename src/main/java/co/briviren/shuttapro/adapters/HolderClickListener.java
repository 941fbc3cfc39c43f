package co.briviren.shuttapro.adapters;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    HolderClickListener(PhotoFeedAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.confirmDelete(v);
    }
}
