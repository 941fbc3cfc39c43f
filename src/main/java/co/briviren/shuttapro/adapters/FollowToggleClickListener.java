/*
 * Click handler for a follow row that calls the row holder's toggleFollow with true; the stored
 * adapter reference is not read in onClick.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class FollowToggleClickListener implements View.OnClickListener {
    final FollowAdapter.FollowViewHolder holder;
    final FollowAdapter outer;

    FollowToggleClickListener(FollowAdapter.FollowViewHolder holder, FollowAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        holder.toggleFollow(true);
    }
}
