/*
 * Forwards each pull-to-refresh gesture of the layout to the notifications fragment's refresh
 * method.
 */
package co.briviren.shuttapro.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NotificationsFragment2 owner;

    SwipeRefreshListener(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
