/*
 * Saves a photo bitmap to disk. The bitmap is written as a JPEG named by photo id in a private
 * folder. Only if that succeeds does the saver load the stored id-to-path map, add or replace the
 * id's path, and write the map back to the same folder.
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

/**
 * Takes care of saving the photo in disk.
 */
final class PhotoFileSaver implements Runnable {
    final Context context;
    final String photoId;
    final Bitmap bitmap;

    PhotoFileSaver(Context context, String photoId, Bitmap bitmap) {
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
        ContextWrapper wrapper = new ContextWrapper(context);
        File directory = wrapper.getDir("PHOTO_DETAIL_PATH_FOLDER", Context.MODE_PRIVATE);
        // Reusing a photo id overwrites the earlier image file.
        File path = new File(directory, photoId + ".jpg");
        FileOutputStream writer = null;
        boolean saved = false;
        try {
            writer = new FileOutputStream(path);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writer);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ioEx) {
                // A failed close also counts as a failed save, because the file may be incomplete.
                saved = false;
                ioEx.printStackTrace();
            }
        }
        // Runs only when the write above succeeded, so a failed write gets no path entry.
        if (!saved) {
            return;
        }
        HashMap<String, String> map = PhotoStorage.loadPhotoDetailPaths(context);
        if (map == null) {
            map = new HashMap<>();
        }
        // put replaces any earlier path for the same id, so the map holds one entry per photo.
        map.put(photoId, path.getAbsolutePath());
        PhotoStorage.saveMapFile(map, directory.getAbsolutePath(), "PHOTO_DETAIL_PATH_FILE.json");
    }
}
