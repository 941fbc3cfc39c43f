/*
 * Saves a user photo as a JPEG named by photo id in its own private folder. It loads the stored
 * id-to-path map first. After a successful write it puts the new path into the map and writes the
 * map back beside the images.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import co.briviren.shuttapro.activities.BaseActivity;

final class UserPhotoFileSaver implements Runnable {
    final Context context;
    final String photoId;
    final Bitmap bitmap;

    UserPhotoFileSaver(Context context, String photoId, Bitmap bitmap) {
        this.context = context;
        this.photoId = photoId;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The context is cast to BaseActivity, so it must be one. A finishing activity skips the
        // save.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }

        // Saves the user image to disk and records its path.
        HashMap<String, String> photoPaths = PhotoStorage.loadUserPhotoDetailPaths(context);
        // A missing map starts empty, so the first saved photo creates the map file.
        if (photoPaths == null) {
            photoPaths = new HashMap<>();
        }
        ContextWrapper wrapper = new ContextWrapper(context);
        File directory = wrapper.getDir("USER_PHOTO_DETAIL_PATH_FOLDER", Context.MODE_PRIVATE);
        // The same photo id overwrites the same file.
        File myPath = new File(directory, photoId + ".jpg");
        FileOutputStream writer = null;
        boolean saved = false;
        try {
            writer = new FileOutputStream(myPath);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                // A close that fails marks the save as failed, so no path is recorded for a
                // possibly partial file.
                saved = false;
                e.printStackTrace();
            }
        }
        // Recorded only when the write above succeeded.
        if (!saved) {
            return;
        }
        // Any earlier path for this id is replaced, and the whole map is rewritten.
        photoPaths.put(photoId, myPath.getAbsolutePath());
        PhotoStorage.saveMapFile(photoPaths, directory.getAbsolutePath(), "USER_PHOTO_DETAIL_PATH_FILE.json");
    }
}
