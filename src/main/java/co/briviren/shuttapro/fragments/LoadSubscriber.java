/*
 * Receives the first follower or following list for FollowListFragment and adds each item through
 * addUserItem. On completion it ends the adapter's loading state, stops refreshing, and passes the
 * fragment's users to PhotoStorage.postAllItems with the current user's object ID and the follower
 * flag.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.AppState;

/*
 * LoadSubscriber
 * Handle load from network for followers/followings.
 */

class LoadSubscriber extends rx.Subscriber<FollowAdapter.FollowItem> {

    final FollowListFragment owner;

    LoadSubscriber(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

        if(owner.adapter != null) {

            owner.adapter.finishLoading();
            owner.adapter.notifyDataSetChanged();
        }

        owner.stopRefreshing();
        PhotoStorage.postAllItems(owner.getContext(),
                owner.users, AppState.currentUserRecord.getObjectId(),
                owner.isFollower);
    }

    /**
     * On error the users are not passed to PhotoStorage; only the loading state and the refresh
     * indicator are reset.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(owner.adapter != null) {
            owner.adapter.finishLoading();
        }
        owner.stopRefreshing();
    }

    @Override
    public void onNext(FollowAdapter.FollowItem item) {
        owner.addUserItem(item);
    }
}
