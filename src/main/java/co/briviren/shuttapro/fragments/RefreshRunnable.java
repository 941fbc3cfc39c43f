package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.feed.FollowListLoader;

/*
 * RefreshRunnable
 * Handle refresh task.
 */

class RefreshRunnable implements Runnable {

    final FollowListFragment owner;

    RefreshRunnable(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.adapter != null) {

            // The last item is removed first so getItemCount is the skip count without it;
            // pageItemCount restarts so ListPageSubscriber counts only this page.
            owner.adapter.removeLastItem();

            owner.pageItemCount = 0;

            FollowListLoader loader = new FollowListLoader(owner.isFollower, false);
            loader.loadFromSkip(owner.adapter.getItemCount());

            rx.Observable<FollowAdapter.FollowItem> pageObservable = loader.getPageObservable();

            owner.reloadSubscription = pageObservable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ListPageSubscriber(this));
        }
    }
}
