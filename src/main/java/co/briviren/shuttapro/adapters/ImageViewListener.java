/*
 * Connects a MyImageView's two callbacks to a picker row's holder: the description callback
 * toggles the description and the chosen callback toggles the row's chosen state.
 */
package co.briviren.shuttapro.adapters;

import co.briviren.shuttapro.widgets.MyImageView;

class ImageViewListener implements MyImageView.Listener {
    final MissionPickerAdapter.MissionViewHolder holder;
    final MissionPickerAdapter outer;

    ImageViewListener(MissionPickerAdapter.MissionViewHolder holder, MissionPickerAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onDescription() {
        holder.toggleDescription();
    }


    @Override
    public void onChosen() {
        holder.toggleChosen();
    }
}
