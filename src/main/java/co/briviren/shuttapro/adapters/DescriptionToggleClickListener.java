/*
 * Forwards a click on a picker row to its MissionPickerAdapter holder, which toggles that row's
 * description; the adapter reference is kept alongside the holder.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class DescriptionToggleClickListener implements View.OnClickListener {
    final MissionPickerAdapter.MissionViewHolder holder;
    final MissionPickerAdapter outer;

    DescriptionToggleClickListener(MissionPickerAdapter.MissionViewHolder holder, MissionPickerAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        holder.toggleDescription();
    }
}
