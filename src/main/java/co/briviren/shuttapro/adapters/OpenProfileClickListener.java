/*
 * Click handler for a notification row that forwards each tap to its holder's openProfile.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

/**
 * Always opens the profile, whatever the notification's type.
 */
class OpenProfileClickListener implements View.OnClickListener
{
    final NotificationAdapter.NotificationHolder holder;
    /**
     * onClick does not read this; each tap is handled through the holder alone.
     */
    final NotificationAdapter adapter;

    OpenProfileClickListener(NotificationAdapter.NotificationHolder holder, NotificationAdapter owner)
    {
        this.holder = holder;
        this.adapter = owner;
    }

    @Override
    public void onClick(View v)
    {
        holder.openProfile();
    }
}
