package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.NotificationAdapter;

class NotificationLoadSubscriber extends l.j_2<NotificationAdapter.NotificationItem> {
    final NotificationsFragment2 notifications;

    NotificationLoadSubscriber(NotificationsFragment2 fragment) {
        this.notifications = fragment;
    }

    @Override
    public void a() {
        // A page of fewer than 10 items means the end was reached, so load-more is switched off.
        if (this.notifications.loadedCount < 10) {
            this.notifications.canLoadMore = false;
        }
        this.notifications.updateList();
    }

    @Override
    public void a(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void a(NotificationAdapter.NotificationItem item) {
        this.notifications.addItem(item);
        // The logged count is the value before this item is counted.
        n.a.b_2.a("Load grid test: onNext(): %s", Integer.valueOf(this.notifications.loadedCount));
        this.notifications.loadedCount++;
    }
}
