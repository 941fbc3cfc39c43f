package co.briviren.shuttapro.fragments;

class LoadMoreRunnable implements Runnable {
    final NotificationsFragment2 notifications;

    LoadMoreRunnable(NotificationsFragment2 fragment) {
        this.notifications = fragment;
    }

    /**
     * Runs 1000 ms after showLoadingRow. It resets pageItemCount so the next page's subscriber
     * counts from zero. Own notifications page through loadNextPage; the others set the
     * presenter's skip to the current item count.
     */
    @Override
    public void run() {
        if (this.notifications.adapter != null) {
            this.notifications.adapter.removeLoadingItem();
            this.notifications.pageItemCount = 0;
            if (this.notifications.myNotifications) {
                this.notifications.loadNextPage();
                return;
            }
            if (this.notifications.presenter != null) {
                this.notifications.presenter.setSkipCount(this.notifications.adapter.getItemCount());
                NotificationsFragment2 fragment = this.notifications;
                fragment.subscribeUpdates(fragment.presenter.fetchCurrentPage());
            }
        }
    }
}
