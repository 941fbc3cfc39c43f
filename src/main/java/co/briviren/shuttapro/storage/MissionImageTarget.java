/*
 * Receives one mission's bitmap from a MissionImageLoader batch and saves it as a JPEG named after
 * the mission title in a private app folder. On a successful save it records title-to-path in the
 * map the batch shares. Success and failure both advance the loader's shared counter. The
 * completion that finds the counter at one less than the mission count writes the map to JSON
 * through PhotoStorage.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.briviren.shuttapro.model.ListItem;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

class MissionImageTarget extends SimpleTarget<Bitmap> {
    final MissionImageLoader loader;
    final ListItem mission;
    final HashMap paths;

    MissionImageTarget(MissionImageLoader loader, ListItem mission, HashMap paths) {
        this.loader = loader;
        this.mission = mission;
        this.paths = paths;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        File directory = new ContextWrapper(loader.context).getDir("MISSION_PATH_FOLDER", Context.MODE_PRIVATE);
        // Missions with equal titles write the same file and the same map key, so the later
        // completion overwrites the earlier one.
        File mypath = new File(directory, mission.getTitle() + ".jpg");
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            saved = resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
        // The path is recorded only when the image was written.
        if (saved) {
            paths.put(mission.getTitle(), mypath.getAbsolutePath());
        }
        // The last loaded image writes the whole path map to disk
        if (loader.counter == loader.missions.size() - 1) {
            PhotoStorage.saveMapFile(paths, directory.getAbsolutePath(), "MISSION_PATH_FILE.json");
        }
        // Incremented after the check above: with three missions, completions see 0, 1 and 2, and
        // only the one seeing 2 writes the map.
        loader.counter++;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        File directory = new ContextWrapper(loader.context).getDir("MISSION_PATH_FOLDER", Context.MODE_PRIVATE);
        // Failures count too, so a failed image does not hold back the map write; that mission
        // just has no entry.
        if (loader.counter == loader.missions.size() - 1) {
            PhotoStorage.saveMapFile(paths, directory.getAbsolutePath(), "MISSION_PATH_FILE.json");
        }
        loader.counter++;
    }
}
