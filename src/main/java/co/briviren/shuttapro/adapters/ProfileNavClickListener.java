/*
 * Click handler for a grid tile's username text; it calls the holder's openProfile, which updates
 * AppState and refreshes the profile fragment.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class ProfileNavClickListener implements View.OnClickListener {

    final ProfileGridAdapter.ProfileGridViewHolder holder;
    final ProfileGridAdapter outer;

    ProfileNavClickListener(ProfileGridAdapter.ProfileGridViewHolder holder,
                            ProfileGridAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        holder.openProfile();
    }
}
