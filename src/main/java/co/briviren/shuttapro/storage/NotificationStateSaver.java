/*
 * Stores a snapshot of a notification list as JSON. Each item becomes a Story. The list is
 * serialized with a Gson type token and written to a private file chosen by isMine, and each run
 * replaces the file's previous contents.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.NotificationAdapter;
import co.briviren.shuttapro.model.Story;

final class NotificationStateSaver implements Runnable {
    final Context context;
    final List notifications;
    final boolean isMine;

    NotificationStateSaver(Context context, List notifications, boolean isMine) {
        this.context = context;
        this.notifications = notifications;
        this.isMine = isMine;
    }

    @Override
    public void run() {
        // The context is cast to BaseActivity, so it must be one. A finishing activity saves
        // nothing.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }

        // Converts the notifications into Story objects for storage.
        List<NotificationAdapter.NotificationItem> items = (List<NotificationAdapter.NotificationItem>) notifications;
        List<Story> cache = new ArrayList<>();
        for (NotificationAdapter.NotificationItem item : items) {
            // The Story receives the item's fields in constructor order, with the seventh and
            // eighth arguments left null. Readers of the file get null for those.
            Story story = new Story(
                    item.getType(),
                    item.getLink(),
                    item.getContent(),
                    item.getLabel(),
                    item.getExtra(),
                    item.getTitle(),
                    null,
                    null,
                    item.getCreatedAt(),
                    item.getUpdatedAt()
            );
            cache.add(story);
        }

        try {
            // The TypeToken subclass carries ArrayList<Story> at runtime, so Gson serializes the
            // elements as Story. An empty list is written as [].
            String json = PhotoStorage.gson.toJson(cache, new NotificationListTypeReference(this).getType());
            String folder, file;
            if (isMine) {
                folder = "MY_NOTIFICATION_STATE_FOLDER";
                file = "MY_NOTIFICATION_STATE_FILE.json";
            } else {
                folder = "FRIEND_NOTIFICATION_STATE_FOLDER";
                file = "FRIEND_NOTIFICATION_STATE_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            File directory = wrapper.getDir(folder, Context.MODE_PRIVATE);
            File path = new File(directory.getAbsolutePath(), file);
            // Opening the stream truncates any earlier file.
            FileOutputStream writer = new FileOutputStream(path);
            try {
                writer.write(json.getBytes());
            } finally {
                // The inner finally closes the stream even if the write throws. The outer catch
                // then prints the error.
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
