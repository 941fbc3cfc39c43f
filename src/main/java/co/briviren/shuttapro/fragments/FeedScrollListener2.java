package co.briviren.shuttapro.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class FeedScrollListener2 extends RecyclerView.OnScrollListener {
    final PhotoFragment feed;
    FeedScrollListener2(PhotoFragment photoFragment) {
        super();
        this.feed = photoFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Stores the RecyclerView's scroll Y in lastScrollY.
            feed.lastScrollY = recyclerView.getScrollY();
            // The search button shows only when idle and only on the timeline; it hides while
            // scrolling.
            if (feed.feedType == PhotoFragment.FeedType.TIMELINE) {
                feed.searchButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (feed.feedType == PhotoFragment.FeedType.TIMELINE) {
                feed.searchButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The first scroll after skipNextScroll is set is skipped and clears the flag.
        if (feed.skipNextScroll) {
            feed.skipNextScroll = false;
        } else {
            feed.totalItemCount = feed.layoutManager.getItemCount();
            if (feed.feedType == PhotoFragment.FeedType.TIMELINE || feed.feedType == PhotoFragment.FeedType.SEARCH) {
                // The cast must match the layout manager used for this feed type.
                feed.lastVisiblePosition = ((LinearLayoutManager) feed.layoutManager).findLastVisibleItemPosition();
                // Loads more when no page is loading, more may exist, and totalItemCount <=
                // lastVisiblePosition + visibleThreshold. E.g. 20, 15 and 5 gives 20 <= 20, which triggers a
                // load.
                if (feed.timelineAdapter.isLoadingEnabled() && feed.canLoadMore
                        && feed.totalItemCount <= (feed.lastVisiblePosition + feed.visibleThreshold)) {
                    feed.addLoadingItem();
                }
            } else if (feed.feedType == PhotoFragment.FeedType.PROFILE || feed.feedType == PhotoFragment.FeedType.MISSION) {
                feed.lastVisiblePosition = ((GridLayoutManager) feed.layoutManager).findLastVisibleItemPosition();
                if (feed.gridAdapter.isLoadingEnabled() && feed.canLoadMore
                        && feed.totalItemCount <= (feed.lastVisiblePosition + feed.visibleThreshold)) {
                    feed.addLoadingItem();
                }
            }
        }
    }
}
