/*
 * Runs after the paging delay set in MissionFragment: it removes the loading placeholder, resets
 * the page counter and subscribes PageLoadSubscriber to the loader's next page.
 */
package co.briviren.shuttapro.fragments;

/*
 * DelayedLoadRunnable
 * Process runnable for delayed load event.
 */

class DelayedLoadRunnable implements Runnable {

    final MissionFragment owner;

    DelayedLoadRunnable(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.missionAdapter != null) {
            owner.missionAdapter.removeLoadingItem();
            owner.loadedCount  = 0;
            if(owner.missionLoader != null) {
                // The placeholder is removed first, so getItemCount gives only the real items to
                // skip.
                owner.missionLoader.loadPage(owner.missionAdapter.getItemCount());
                owner.refreshSubscription = owner.missionLoader.getPageObservable()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new PageLoadSubscriber(DelayedLoadRunnable.this));
            }
        }
    }
}
