/*
 * Routes a tap on a notification row: like, comment and share types open the item, and every other
 * type opens the profile. getType() must be non-null.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class LikeClickListener implements View.OnClickListener
{
    final NotificationAdapter.NotificationHolder holder;
    final NotificationAdapter adapter;

    LikeClickListener(NotificationAdapter.NotificationHolder holder, NotificationAdapter owner)
    {
        this.holder = holder;
        this.adapter = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (holder.item.getType().equals("like") ||
                holder.item.getType().equals("comment") ||
                holder.item.getType().equals("share"))
        {
            holder.openItem();
        }
        else
        {
            holder.openProfile();
        }
    }
}
