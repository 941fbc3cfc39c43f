package co.briviren.shuttapro.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * PagingScrollListener
 * Manage scrolling of paging list view.
 */

class PagingScrollListener extends RecyclerView.OnScrollListener {

    final FollowListFragment owner;

    PagingScrollListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        // A pending skipNextScroll swallows exactly one scroll callback: the flag is cleared and
        // nothing else runs for that event.
        if(owner.skipNextScroll) {
            owner.skipNextScroll = false;
            return;
        }

        if( owner.lastScrollY > dy) {
            owner.fab.show();
        }
        else {
            owner.fab.hide();
        }

        owner.totalCount  = owner.layoutManager.getItemCount();
        owner.lastVisiblePosition = ((LinearLayoutManager)owner.layoutManager).findLastVisibleItemPosition();

        // A loading item is added only when the adapter can load more, loading is not deferred,
        // needsReload is set and totalCount is at most lastVisiblePosition plus pageSize.
        if( owner.adapter.canLoadMore() &&
                owner.totalCount <= (owner.lastVisiblePosition + owner.pageSize)
                && !owner.deferLoad &&
                    owner.needsReload) {
            owner.addLoadingItem();
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            owner.fab.hide();
            owner.lastScrollY = recyclerView.getScrollY();
        }
    }
}
