package co.briviren.shuttapro.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {

    final NotificationsFragment2 owner;

    FeedScrollListener(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The button is reset on each idle and lastScrollY is stored for comparison in onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.floatingButton.hide();
            owner.lastScrollY = recyclerView.getScrollY();
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first onScrolled after skipNextScroll is set is skipped and only clears the flag.
        if (owner.skipNextScroll) {
            owner.skipNextScroll = false;
        } else {
            if (owner.lastScrollY > dy) {
                owner.floatingButton.show();
            } else {
                owner.floatingButton.hide();
            }

            owner.totalItemCount = owner.layoutManager.getItemCount();
            // See if you need to load more things
            if (owner.totalItemCount >= 10) {
                owner.lastVisiblePosition = ((LinearLayoutManager) owner.layoutManager).findLastVisibleItemPosition();
                if (owner.adapter.canLoadMore() && (owner.totalItemCount <= owner.lastVisiblePosition + owner.visibleThreshold)) {
                    if (owner.canLoadMore) {
                        owner.showLoadingRow();
                    }
                }
            }
        }
    }
}
