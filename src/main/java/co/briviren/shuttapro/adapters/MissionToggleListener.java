/*
 * Flips a picker row's selection on click. The item's selected flag, the adapter's shared
 * selectedCount and the chosen icon all change together. The holder's selection listener, if any,
 * then gets the new count and the item.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttapro.R;

class MissionToggleListener implements View.OnClickListener {
    final MissionPickerAdapter.MissionViewHolder holder;
    final MissionPickerAdapter outer;

    MissionToggleListener(MissionPickerAdapter.MissionViewHolder holder, MissionPickerAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (holder.mission.isSelected()) {
            holder.mission.setSelected(false);
            // For example, with two rows selected the count is 2; unselecting one makes it 1
            // before the listener is told.
            outer.selectedCount -= 1;
            holder.chosenIcon.setBackgroundResource(R.drawable.ic_mission_white_24dp);
            if (holder.selectionListener != null) {
                holder.selectionListener.onItem(outer.selectedCount, holder.mission);
            }
        } else {
            holder.mission.setSelected(true);
            outer.selectedCount += 1;
            holder.chosenIcon.setBackgroundResource(R.drawable.ic_mission_filled_24dp);
            if (holder.selectionListener != null) {
                holder.selectionListener.onItem(outer.selectedCount, holder.mission);
            }
        }
    }
}
