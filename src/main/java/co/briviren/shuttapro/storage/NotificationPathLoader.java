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

    NotificationPathLoader(Context context, List notifications, boolean isMine) {
        this.context = context;
        this.notifications = notifications;
        this.isMine = isMine;
    }

    @Override
    public void run() {
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Reset before any request so the arrival count starts at zero. It is static, so
        // overlapping runs share it.
        LocalStorage.counter = 0;
        // A fresh map each run, so the saved file holds only this run's images.
        HashMap<String, String> pathMap = new HashMap<>();
        List<NotificationAdapter.NotificationItem> items = (List<NotificationAdapter.NotificationItem>) notifications;
        for (NotificationAdapter.NotificationItem item : items) {
            d.a.a.k_2<Bitmap> request = d.a.a.c_2.b(context).a();
            // Loads from getMessage, while the saved file is named by getContent.
            request.a(item.getMessage());
            request.a(new NotificationBitmapTarget(this, item, pathMap));
        }
    }
}
