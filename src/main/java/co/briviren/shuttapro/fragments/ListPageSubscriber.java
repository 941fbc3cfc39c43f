/*
 * Receives one page of follower or following items started by RefreshRunnable and adds each one to
 * FollowListFragment through addUserItem. On completion or error it ends the adapter's loading
 * state and stops the refresh indicator.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.FollowAdapter;

/*
 * ListPageSubscriber
 * Handle page subscription for follower/following refresh.
 */

class ListPageSubscriber extends rx.Subscriber<FollowAdapter.FollowItem> {

    final RefreshRunnable owner;

    ListPageSubscriber(RefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        if(owner.owner.adapter != null) {
            owner.owner.adapter.notifyDataSetChanged();
            // Fewer than 10 counted items marks a short page, so needsReload is cleared and
            // scrolling adds no further loading item; 7 items ends paging, 10 keeps it going.
            if(owner.owner.pageItemCount < 10) {
                owner.owner.needsReload = false;
            }
            owner.owner.adapter.finishLoading();
        }
        owner.owner.stopRefreshing();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(owner.owner.adapter != null) {
            owner.owner.adapter.finishLoading();
        }
        owner.owner.stopRefreshing();
    }

    @Override
    public void onNext(FollowAdapter.FollowItem item) {
        owner.owner.addUserItem(item);
        // Null items still reach addUserItem but are not counted in pageItemCount.
        if (item != null) { owner.owner.pageItemCount++; }
    }
}
