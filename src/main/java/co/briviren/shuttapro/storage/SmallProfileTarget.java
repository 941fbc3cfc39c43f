/*
 * Glide target for one small profile image in a SmallProfileLoader batch. Folder and map-file
 * names come from loader.mine, loader.shared and loader.folderPrefix. The file name and map key
 * are the photo's label, or its tag when the label is null. On success a quality-100 JPEG is
 * written and its path recorded in the shared map. Either callback hands the map to
 * PhotoStorage.writeMapFile when the loader's counter equals items.size() - 1, then increments the
 * counter.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.briviren.shuttapro.model.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Saves one small profile bitmap as a JPEG. All targets of a batch share one pathMap and
 * the loader's counter.
 */
class SmallProfileTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final SmallProfileLoader loader;
    final Photo item;
    final HashMap<String, String> pathMap;

    SmallProfileTarget(SmallProfileLoader loader, Photo item, HashMap<String, String> pathMap) {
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
            folderName = "SMALL_PROFILE_PATH_FOLDER";
            pathName = "SMALL_PROFILE_PATH_FILE.json";
        } else {
            // With prefix team and shared false, this gives team_my_SMALL_PROFILE_PATH_FOLDER
            // holding team_my_SMALL_PROFILE_PATH_FILE.json.
            folderName = String.format("%s%s%s", loader.folderPrefix, loader.shared ? "_shared_" : "_my_", "SMALL_PROFILE_PATH_FOLDER");
            pathName = String.format("%s%s%s", loader.folderPrefix, !loader.shared ? "_my_" : "_shared_", "SMALL_PROFILE_PATH_FILE.json");
        }
        File directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        // A null label and tag abc give abc.jpg. A name with ../ segments resolves outside the
        // folder and the check below rejects it.
        File savedPath = new File(directory, (item.getLabel() != null ? item.getLabel() : item.getTag()) + ".jpg");
        boolean inDirectory = isInDirectory(directory, savedPath);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            if (inDirectory) {
                fos = new FileOutputStream(savedPath);
                // compress returns false on an encoding failure, and an exception leaves saved
                // false. Either way no entry is added.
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
        if (inDirectory && saved) {
            // The map key is the label, or the tag when the label is null. It is recorded only when
            // the file was written.
            pathMap.put(item.getLabel() != null ? item.getLabel() : item.getTag(), savedPath.getAbsolutePath());
        }
        // The path map is written once the last image of the batch has been saved
        if (loader.counter == (loader.items.size() - 1)) {
            // With 2 photos the counter goes from 0 to 1, so the second callback to arrive writes
            // the map whether or not its own image saved.
            PhotoStorage.writeMapFile(pathMap, directory.getAbsolutePath(), pathName);
        }
        loader.counter++;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Uses the same name choice as onResourceReady, written as ternaries, so a failed load
        // arriving last still writes the map under the right names.
        String folderName = loader.mine ? "SMALL_PROFILE_PATH_FOLDER" : String.format("%s%s%s", loader.folderPrefix, loader.shared ? "_shared_" : "_my_", "SMALL_PROFILE_PATH_FOLDER");
        String pathName = loader.mine ? "SMALL_PROFILE_PATH_FILE.json" : String.format("%s%s%s", loader.folderPrefix, !loader.shared ? "_my_" : "_shared_", "SMALL_PROFILE_PATH_FILE.json");
        File directory = new ContextWrapper(loader.context).getDir(folderName, Context.MODE_PRIVATE);
        if (loader.counter == (loader.items.size() - 1)) {
            PhotoStorage.writeMapFile(pathMap, directory.getAbsolutePath(), pathName);
        }
        loader.counter++;
    }

    private static boolean isInDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            // The trailing separator stops a sibling folder with a longer name from matching. A
            // canonicalization failure counts as outside.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
