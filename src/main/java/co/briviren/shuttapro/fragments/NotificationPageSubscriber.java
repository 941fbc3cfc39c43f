/*
 * Handles the presenter's current-page stream started by subscribeUpdates. Items are appended and
 * counted one by one, and updateList runs when the stream completes or fails.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.NotificationAdapter;

class NotificationPageSubscriber extends rx.Subscriber<NotificationAdapter.NotificationItem> {
    final NotificationsFragment2 notifications;

    NotificationPageSubscriber(NotificationsFragment2 fragment) {
        this.notifications = fragment;
    }

    @Override
    public void onCompleted() {
        this.notifications.updateList();
        // Here the check runs after updateList. A count below 10, for example 4, ends paging so
        // scrolling stops requesting pages.
        if (this.notifications.pageItemCount < 10) {
            this.notifications.canLoadMore = false;
        }
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        this.notifications.updateList();
    }

    @Override
    public void onNext(NotificationAdapter.NotificationItem item) {
        // pageItemCount was reset to 0 by LoadMoreRunnable before this page began.
        this.notifications.addItem(item);
        this.notifications.pageItemCount++;
    }
}
