/*
 * Glide target for one notification picture in a batch run by NotificationPathLoader. Each arrival
 * writes the bitmap as a JPEG and records its path in the map that all targets of the batch share.
 * Each arrival or failure raises the loader's counter. The last one writes the map to a JSON file
 * in the same folder.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import co.briviren.shuttapro.adapters.NotificationAdapter;

class NotificationBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final NotificationPathLoader loader;
    final NotificationAdapter.NotificationItem notification;
    /**
     * This map is shared by every target of one batch; it maps a notification's content id to an
     * absolute image path.
     */
    final HashMap pathMap;

    NotificationBitmapTarget(
            NotificationPathLoader loader,
            NotificationAdapter.NotificationItem notification,
            HashMap pathMap
    ) {
        this.loader = loader;
        this.notification = notification;
        this.pathMap = pathMap;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // getDir creates the private folder if it does not exist yet.
        ContextWrapper wrapper = new ContextWrapper(loader.context);
        String folder, file;
        // isMine chooses between two separate folder and file pairs. onLoadFailed must choose the
        // same pair.
        if (loader.isMine) {
            folder = "MY_USER_NOTIFICATION_PATH_FOLDER";
            file = "MY_USER_NOTIFICATION_PATH_FILE.json";
        } else {
            folder = "FRIEND_USER_NOTIFICATION_PATH_FOLDER";
            file = "FRIEND_USER_NOTIFICATION_PATH_FILE.json";
        }
        final File directory = wrapper.getDir(folder, Context.MODE_PRIVATE);
        // The file is named by content id, so two notifications with the same id overwrite one
        // file and one map entry.
        File userPath = new File(directory, notification.getContent() + ".jpg");
        timber.log.Timber.i("onResourceReady(): user path = %s", userPath.getAbsolutePath());
        FileOutputStream writerUser = null;
        boolean saved = false;
        try {
            writerUser = new FileOutputStream(userPath);
            // Quality 100 is the highest JPEG quality. compress returns false if encoding fails.
            saved = resource.compress(Bitmap.CompressFormat.JPEG, 100, writerUser);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed whether or not the write succeeded.
            try {
                if (writerUser != null) writerUser.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The entry is added only when the write above succeeded.
        if (saved) {
            pathMap.put(notification.getContent(), userPath.getAbsolutePath());
        }
        // Counter is checked before incrementing, so it equals the arrivals so far. With 5
        // notifications, the fifth arrival (counter 4) writes the map, in any order. A failed load
        // counts too (onLoadFailed).
        if (loader.counter == loader.notifications.size() - 1) {
            PhotoStorage.saveMapFile(pathMap, directory.getAbsolutePath(), file);
        }
        loader.counter++;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failure computes the same folder and file name as onResourceReady, so the map lands in
        // one place either way.
        File directory = new ContextWrapper(loader.context).getDir(loader.isMine ? "MY_USER_NOTIFICATION_PATH_FOLDER" : "FRIEND_USER_NOTIFICATION_PATH_FOLDER", Context.MODE_PRIVATE);
        if (loader.counter == loader.notifications.size() - 1) {
            PhotoStorage.saveMapFile(pathMap, directory.getAbsolutePath(), loader.isMine ? "MY_USER_NOTIFICATION_PATH_FILE.json" : "FRIEND_USER_NOTIFICATION_PATH_FILE.json");
        }
        // The counter rises on failure as well, so the batch can still reach its final write.
        loader.counter++;
    }
}
