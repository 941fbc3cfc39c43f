/*
 * Loads, through Glide, the picture of each notification in a list. Each load goes to a
 * NotificationBitmapTarget. All targets share one path map and this loader's counter, and the last
 * to finish saves the map. isMine picks the folder pair that the targets write to.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.NotificationAdapter;

final class NotificationPathLoader implements Runnable {
    final Context context;
    final List notifications;
    final boolean isMine;
    /** Completions of this batch, counted by its targets. */
    int counter;

    NotificationPathLoader(Context context, List notifications, boolean isMine) {
        this.context = context;
        this.notifications = notifications;
        this.isMine = isMine;
    }

    @Override
    public void run() {
        // The context is cast to BaseActivity, so it must be one. A finishing activity skips the
        // whole batch.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        // The counter is reset before any request starts, so the targets of this run count from
        // zero.
        counter = 0;
        // A fresh map per run means the saved map holds only the entries of this batch.
        HashMap<String, String> pathMap = new HashMap<>();
        List<NotificationAdapter.NotificationItem> items = (List<NotificationAdapter.NotificationItem>) notifications;
        // An empty list starts no requests, so no map file is written.
        for (NotificationAdapter.NotificationItem item : items) {
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap();
            // Loads the sender's picture (getMessage); the saved file is named by the sender's id
            // (getContent).
            request.load(item.getMessage());
            request.into(new NotificationBitmapTarget(this, item, pathMap));
        }
    }
}
