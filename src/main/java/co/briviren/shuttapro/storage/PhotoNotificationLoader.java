package co.briviren.shuttapro.storage;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.NotificationAdapter.NotificationItem;

import java.util.HashMap;
import java.util.List;

final class PhotoNotificationLoader implements Runnable {

    final Context context;
    final List<NotificationItem> items;
    final boolean mine;
    /** Completions of this batch, counted by its targets. */
    int counter;

    PhotoNotificationLoader(Context context, List<NotificationItem> items, boolean mine) {
        this.context = context;
        this.items = items;
        this.mine = mine;
    }

    @Override
    public void run() {
        // Skips the batch when the context is null or its activity is finishing. A context that is
        // not a BaseActivity throws ClassCastException.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Resets the batch's completion counter and starts one map for the batch. Items without an
        // image URL get no request, so they are counted as done from the start.
        counter = 0;
        for (NotificationItem item : items) {
            if (item.getImageUrl() == null) {
                counter++;
            }
        }
        HashMap<String, String> pathMap = new HashMap<>();
        for (NotificationItem item : items) {
            if (item.getImageUrl() != null) {
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
                requestBuilder.load(item.getImageUrl());
                requestBuilder.into(new PhotoNotificationTarget(this, item, pathMap));
            }
        }
    }
}
