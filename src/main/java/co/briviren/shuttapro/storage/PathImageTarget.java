/*
 * Receives one follow item's bitmap from a PathImageLoader batch. It saves the bitmap as a JPEG
 * named after the username, in a private folder chosen by the loader's prefix and follower flag.
 * On a complete write it maps username to file path in the batch's shared map. Success and failure
 * both advance the loader's shared counter, and the completion that sees the counter at the list
 * size minus one writes the map as JSON through PhotoStorage.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.briviren.shuttapro.adapters.FollowAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

class PathImageTarget extends SimpleTarget<Bitmap> {
    final PathImageLoader loader;
    final FollowAdapter.FollowItem item;
    final HashMap paths;

    PathImageTarget(PathImageLoader loader, FollowAdapter.FollowItem item, HashMap paths) {
        this.loader = loader;
        this.item = item;
        this.paths = paths;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // With prefix "abc" and follower true the folder is "abc_FOLLOWER_PATH_FOLDER", and with
        // follower false it is "abc_FOLLOWING_PATH_FOLDER", so the two lists stay apart.
        File directory = new ContextWrapper(loader.context).getDir(loader.prefix + "_" + (loader.follower ? "FOLLOWER_PATH_FOLDER" : "FOLLOWING_PATH_FOLDER"), Context.MODE_PRIVATE);
        File mypath = new File(directory, item.getUsername() + ".jpg");
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            written = resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close may leave the JPEG incomplete, so the path is not recorded.
                    written = false;
                    e.printStackTrace();
                }
            }
        }
        // The path is recorded only when the image was written completely.
        if (written) {
            paths.put(item.getUsername(), mypath.getAbsolutePath());
        }
        // The last loaded image writes the whole path map to disk
        if (loader.counter == loader.missions.size() - 1) {
            // The map file takes the same prefix and flag, for example
            // "abc_FOLLOWER_PATH_FILE.json", and sits inside the same folder as the images.
            PhotoStorage.saveMapFile(paths, directory.getAbsolutePath(), loader.prefix + "_" + (loader.follower ? "FOLLOWER_PATH_FILE.json" : "FOLLOWING_PATH_FILE.json"));
        }
        loader.counter++;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        File directory = new ContextWrapper(loader.context).getDir(loader.prefix + "_" + (loader.follower ? "FOLLOWER_PATH_FOLDER" : "FOLLOWING_PATH_FOLDER"), Context.MODE_PRIVATE);
        // Failed loads still count, so the map is written even when some images fail; those users
        // just lack an entry.
        if (loader.counter == loader.missions.size() - 1) {
            PhotoStorage.saveMapFile(paths, directory.getAbsolutePath(), loader.prefix + "_" + (loader.follower ? "FOLLOWER_PATH_FILE.json" : "FOLLOWING_PATH_FILE.json"));
        }
        loader.counter++;
    }
}
