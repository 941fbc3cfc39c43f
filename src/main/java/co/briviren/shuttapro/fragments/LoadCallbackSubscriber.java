package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.adapters.NotificationAdapter;

/**
 * addItem runs once per item, and updateList only on onCompleted(). A Throwable is only
 * printed, and items already added stay.
 */
class LoadCallbackSubscriber extends rx.Subscriber<NotificationAdapter.NotificationItem> {

    final NotificationsFragment2 owner;

    LoadCallbackSubscriber(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        owner.updateList();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(NotificationAdapter.NotificationItem item) {
        owner.addItem(item);

    }
}
