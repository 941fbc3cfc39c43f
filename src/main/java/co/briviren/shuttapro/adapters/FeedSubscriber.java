package co.briviren.shuttapro.adapters;

class FeedSubscriber extends l.j_2<String>
{
    final NotificationAdapter.NotificationHolder holder;

    FeedSubscriber(NotificationAdapter.NotificationHolder holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public void a()
    {
        // The null check covers holders with no load subscription; unsubscribe is skipped when f()
        // is true.
        if (holder.loadSubscription != null && !holder.loadSubscription.f())
        {
            holder.loadSubscription.unsubscribe();
        }
    }

    @Override
    public void a(Throwable e)
    {
        e.printStackTrace();
    }

    @Override
    public void a(String time)
    {
        // Each received value replaces the time text, so the latest one wins.
        holder.timeView.setText(time);
    }
}
