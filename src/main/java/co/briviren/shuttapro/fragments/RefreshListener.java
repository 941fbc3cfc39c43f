/*
 * Forwards each swipe-to-refresh gesture to FollowListFragment.refresh, with no work of its own.
 */
package co.briviren.shuttapro.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * RefreshListener
 * Handle refresh listener callback.
 */

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FollowListFragment owner;

    RefreshListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {

        owner.refresh();
    }
}
