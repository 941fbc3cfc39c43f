/*
 * Pull-to-refresh handler for PhotoFragment. For every feed type except PROFILE, it keeps the
 * spinner showing and reloads the feed. On the profile feed, it stops the spinner and disables
 * pulling.
 */
package co.briviren.shuttapro.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final PhotoFragment owner;

    SwipeRefreshHandler(PhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (owner.feedType != PhotoFragment.FeedType.PROFILE) {
            owner.swipeRefresh.setRefreshing(true);
            owner.swipeRefresh.setEnabled(true);
            owner.reload();
        } else {
            // Disabling the layout also stops later swipes from reaching this handler on the
            // profile feed.
            owner.swipeRefresh.setRefreshing(false);
            owner.swipeRefresh.setEnabled(false);
        }
    }
}
