/*
 * Glide target for one image in a PhotoNotificationLoader batch. On success it writes a
 * quality-100 JPEG named after the item's link into the my or friend folder, chosen by
 * loader.mine, and records link to path in the shared map. Each callback, success or failure,
 * checks the loader's counter and hands the map to PhotoStorage.writeMapFile when the counter
 * equals items.size() - 1. It then increments the counter.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.briviren.shuttapro.adapters.NotificationAdapter.NotificationItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Saves one downloaded notification image as a JPEG and records its path. All targets of one batch
 * share a single pathMap and the loader's counter.
 */
class PhotoNotificationTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final PhotoNotificationLoader loader;
    final NotificationItem item;
    final HashMap<String, String> pathMap;

    PhotoNotificationTarget(PhotoNotificationLoader loader, NotificationItem item, HashMap<String, String> pathMap) {
        this.loader = loader;
        this.item = item;
        this.pathMap = pathMap;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        ContextWrapper cw = new ContextWrapper(loader.context);
        String folderName;
        String pathName;
        if (loader.mine) {
            folderName = "MY_PHOTO_NOTIFICATION_PATH_FOLDER";
            pathName = "MY_PHOTO_NOTIFICATION_PATH_FILE.json";
        } else {
            folderName = "FRIEND_PHOTO_NOTIFICATION_PATH_FOLDER";
            pathName = "FRIEND_PHOTO_NOTIFICATION_PATH_FILE.json";
        }
        File directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        // The link becomes the file name, so a link with ../ segments can resolve outside the
        // folder. The isInDirectory check below rejects that case.
        File savedPath = new File(directory, item.getLink() + ".jpg");
        timber.log.Timber.i("onResourceReady(): photo path = %s", savedPath.getAbsolutePath());
        boolean inDirectory = isInDirectory(directory, savedPath);
        boolean saved = false;
        FileOutputStream fos = null;
        try {
            if (inDirectory) {
                fos = new FileOutputStream(savedPath);
                // compress returns false when encoding fails, and an exception leaves saved false.
                // Either way no map entry is added.
                saved = resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The entry is recorded only when the image was written successfully.
        if (saved) {
            pathMap.put(item.getLink(), savedPath.getAbsolutePath());
        }

        // The path map is written once the last image of the batch has been saved
        if (loader.counter == (loader.items.size() - 1)) {
            // The loader pre-counts items without an image URL. With 4 items, one of them
            // URL-less, the counter starts at 1 and the third callback sees 3 == 3 and writes.
            PhotoStorage.writeMapFile(pathMap, directory.getAbsolutePath(), pathName);
        }

        // The increment follows the check, so the write runs on the callback whose count before
        // incrementing equals items.size() - 1.
        loader.counter++;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load still counts toward the batch, so it resolves the same folder from
        // loader.mine in case it is the callback that writes the map.
        File directory = new ContextWrapper(loader.context).getDir(loader.mine ? "MY_PHOTO_NOTIFICATION_PATH_FOLDER" : "FRIEND_PHOTO_NOTIFICATION_PATH_FOLDER", Context.MODE_PRIVATE);
        if (loader.counter == (loader.items.size() - 1)) {
            PhotoStorage.writeMapFile(pathMap, directory.getAbsolutePath(), loader.mine ? "MY_PHOTO_NOTIFICATION_PATH_FILE.json" : "FRIEND_PHOTO_NOTIFICATION_PATH_FILE.json");
        }
        loader.counter++;
    }

    private static boolean isInDirectory(File directory, File file) {
        try {
            // Comparing canonical paths rejects ../ escapes and sibling folders sharing the
            // prefix. An IOException also yields false.
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
