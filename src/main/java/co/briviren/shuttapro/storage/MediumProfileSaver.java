/*
 * Writes one profile bitmap as a quality-100 JPEG named after key into the private
 * MEDIUM_PROFILE_PATH_FOLDER. It then hands a map from key to the file's absolute path to
 * PhotoStorage.writeMapFile for MEDIUM_PROFILE_PATH_FILE.json. It returns early when the context
 * is null or finishing, or when the key would place the file outside that folder.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import co.briviren.shuttapro.activities.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

final class MediumProfileSaver implements Runnable {

    final Context context;
    final String key;
    final Bitmap bitmap;

    MediumProfileSaver(Context context, String key, Bitmap bitmap) {
        this.context = context;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        HashMap<String, String> pathMap = new HashMap<>();
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("MEDIUM_PROFILE_PATH_FOLDER", Context.MODE_PRIVATE);
        File savedPath = new File(directory, key + ".jpg");
        // A key such as ../x canonicalizes outside the folder, so the method stops before writing
        // either the image or the map.
        if (!isInDirectory(directory, savedPath)) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
        // pathMap is created fresh in each run, so the map passed on holds exactly this one key.
        pathMap.put(key, savedPath.getAbsolutePath());
        PhotoStorage.writeMapFile(pathMap, directory.getAbsolutePath(), "MEDIUM_PROFILE_PATH_FILE.json");
    }

    private static boolean isInDirectory(File directory, File file) {
        try {
            // The trailing separator keeps a sibling such as folder_other from matching the
            // prefix. An IOException counts as outside.
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
