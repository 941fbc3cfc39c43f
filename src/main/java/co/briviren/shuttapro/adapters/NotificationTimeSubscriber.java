package co.briviren.shuttapro.adapters;

class NotificationTimeSubscriber extends rx.Subscriber<String>
{
    final NotificationAdapter.NotificationHolder holder;

    NotificationTimeSubscriber(NotificationAdapter.NotificationHolder holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public void onCompleted()
    {
        // The null check covers holders with no load subscription; unsubscribe is skipped when
        // isUnsubscribed() is true.
        if (holder.loadSubscription != null && !holder.loadSubscription.isUnsubscribed())
        {
            holder.loadSubscription.unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
    }

    @Override
    public void onNext(String time)
    {
        // Each received value replaces the time text, so the latest one wins.
        holder.timeView.setText(time);
    }
}
