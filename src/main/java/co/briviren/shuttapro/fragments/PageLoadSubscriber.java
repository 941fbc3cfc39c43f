/*
 * Receives one page of missions requested by DelayedLoadRunnable, appending each non-null item and
 * counting it in loadedCount. On completion or error it ends the adapter's loading state,
 * refreshes the list and hides progress.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.ListItem;

/*
 * PageLoadSubscriber
 * Handle page load subscription.
 */

class PageLoadSubscriber extends rx.Subscriber<ListItem> {

    final DelayedLoadRunnable owner;

    PageLoadSubscriber(DelayedLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

        if(owner.owner.missionAdapter != null) {
            owner.owner.missionAdapter.stopLoading();
            // A page of fewer than 5 items ends paging: with 3 items canLoadMore becomes false and
            // no more placeholders are added; with 5 it stays true.
            if(owner.owner.loadedCount < 5) {
                owner.owner.canLoadMore = false;
            }
            owner.owner.missionAdapter.notifyDataSetChanged();
        }

        owner.owner.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(owner.owner.missionAdapter != null) {
            owner.owner.missionAdapter.stopLoading();
            owner.owner.missionAdapter.notifyDataSetChanged();
        }
        owner.owner.hideProgress();
    }

    @Override
    public void onNext(ListItem item) {
        if(item != null && owner.owner.missions != null) {
            owner.owner.missions.add(item);
            owner.owner.loadedCount++;
        }
    }
}
