package co.briviren.shuttapro.fragments;

import java.util.Date;

import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.storage.PhotoStorage;

/*
 * MissionLoadSubscriber
 * Handle load subscription.
 */

class MissionLoadSubscriber extends rx.Subscriber<ListItem> {

    final MissionFragment owner;
    /**
     * Stays -1 until an item is moved to the front of the list.
     */
    int pinnedIndex = -1;

    MissionLoadSubscriber(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        // Picker mode re-marks previously selected missions before redrawing; otherwise loading
        // stops and the whole list goes to PhotoStorage.
        owner.hideProgress();

        if(owner.isPicker) {
            if(owner.selectedMissions != null && owner.selectedMissions.size() > 0) {
                for(int ind = 0; ind < owner.selectedMissions.size(); ind++) {
                    owner.pickerAdapter.markSelected(owner.selectedMissions.get(ind));
                }
            }
            owner.pickerAdapter.notifyDataSetChanged();
        }
        else {
            owner.missionAdapter.stopLoading();
            owner.missionAdapter.notifyDataSetChanged();
            PhotoStorage.postAllEntries(owner.getContext(), owner.missions);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are printed to the stack trace and loading is stopped.
        e.printStackTrace();
        owner.hideProgress();
        if(!owner.isPicker) {
            owner.missionAdapter.stopLoading();
            owner.missionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(ListItem item) {
        // Null items, or a missing list, are ignored.
        if(item != null && owner.missions != null) {
            if(owner.isPicker) {
                owner.missions.add(item);
            }
            else {
                // Outside picker mode an item whose time (the preferred flag) is "True" and whose
                // date is still ahead goes to index 0; all others are appended. Two such items end
                // up in reverse arrival order.
                if(!"True".equals(item.getTime()) || !item.getDate().after(new Date())) {
                    owner.missions.add(item);
                }
                else {
                    pinnedIndex = owner.missions.size() - 1;
                    owner.missions.add(0, item);
                }
            }
        }
    }
}
