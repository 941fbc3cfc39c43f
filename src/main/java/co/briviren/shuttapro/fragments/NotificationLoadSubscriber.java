/*
 * Used by loadNextPage. It appends each item of the next notification page to the fragment and
 * counts it in pageItemCount. On completion or error it refreshes the fragment through updateList.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.NotificationAdapter;

class NotificationLoadSubscriber extends rx.Subscriber<NotificationAdapter.NotificationItem> {
    final NotificationsFragment2 notifications;

    NotificationLoadSubscriber(NotificationsFragment2 fragment) {
        this.notifications = fragment;
    }

    @Override
    public void onCompleted() {
        // Fewer than 10 items, for example 7, marks this as the last page, so further paging is
        // switched off before the list is updated.
        if (this.notifications.pageItemCount < 10) {
            this.notifications.canLoadMore = false;
        }
        this.notifications.updateList();
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        this.notifications.updateList();
    }

    @Override
    public void onNext(NotificationAdapter.NotificationItem item) {
        this.notifications.addItem(item);
        timber.log.Timber.d("Load grid test: onNext(): %s", Integer.valueOf(this.notifications.pageItemCount));
        this.notifications.pageItemCount++;
    }
}
