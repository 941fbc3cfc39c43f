/*
 * Passes a click on a mission card to its holder, which records the bound mission and notifies the
 * listener.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class MissionClickListener implements View.OnClickListener {

    final MissionAdapter.MissionViewHolder holder;

    MissionClickListener(MissionAdapter.MissionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClicked();
    }
}
