/*
 * When its callback fires, fills a notification row with the following message, the item's extra
 * formatted into the template and rendered as HTML, and sets the time label to the today string;
 * the item used is the one captured at construction.
 */
package co.briviren.shuttapro.adapters;

import android.text.Html;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.SimpleCallback;

class HeaderTextBinder implements SimpleCallback
{
    final NotificationAdapter.NotificationHolder holder;
    final NotificationAdapter.NotificationItem data;

    HeaderTextBinder(NotificationAdapter.NotificationHolder holder, NotificationAdapter.NotificationItem data)
    {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onDone()
    {
        holder.messageView.setText(Html.fromHtml(String.format(holder.messageView.getContext()
                .getString(R.string.activity_someone_following), data.getExtra())));
        holder.timeView.setText(holder.messageView.getContext().getString(R.string.today));
    }
}
