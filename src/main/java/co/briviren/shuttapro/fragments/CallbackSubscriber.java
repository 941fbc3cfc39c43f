package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.NotificationAdapter;

/**
 * addItem runs once per item, and updateList only on the no-argument a(). A Throwable is only
 * printed, and items already added stay.
 */
class CallbackSubscriber extends l.j_2<NotificationAdapter.NotificationItem> {

    final NotificationsFragment2 owner;

    CallbackSubscriber(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.updateList();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(NotificationAdapter.NotificationItem item) {
        owner.addItem(item);
    }
}
