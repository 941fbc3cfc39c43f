package co.briviren.shuttapro.adapters;

import android.view.View;

/**
 * request_follow calls acceptFollowRequest with the root view's context; every other type opens the item.
 * getType() must be non-null.
 */
class FollowClickListener implements View.OnClickListener
{
    final NotificationAdapter.NotificationHolder holder;
    final NotificationAdapter adapter;

    FollowClickListener(NotificationAdapter.NotificationHolder holder, NotificationAdapter owner)
    {
        this.holder = holder;
        this.adapter = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (holder.item.getType().equals("request_follow"))
        {
            holder.acceptFollowRequest(v.getRootView().getContext(), holder.item);
        }
        else
        {
            holder.openItem();
        }
    }
}
