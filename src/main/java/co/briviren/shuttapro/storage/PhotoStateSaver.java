/*
 * Copies each Photo into a Venue record and serializes the list with the shared Gson and a
 * PhotoStateTypeToken. The text overwrites the state file in a private folder. Folder and file
 * names follow the same mine, shared and prefix scheme as the photo path files. Nothing is written
 * when the context is null or its activity is finishing.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Venue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

final class PhotoStateSaver implements Runnable {

    final Context context;
    final List<Photo> items;
    final boolean mine;
    final boolean shared;
    final String folderPrefix;

    PhotoStateSaver(Context context, List<Photo> items, boolean mine, String folderPrefix, boolean shared) {
        this.context = context;
        this.items = items;
        this.mine = mine;
        this.folderPrefix = folderPrefix;
        this.shared = shared;
    }

    @Override
    public void run() {
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }

        List<Venue> list = new ArrayList<>();
        for (Photo photo : items) {
            // The twelve arguments are positional, so their order must match Venue's constructor.
            Venue item = new Venue(photo.getTitle(), photo.getNotes(), photo.getIndex(),
                    photo.getRank(), photo.isFlagged(), photo.getTag(),
                    photo.getLocation(), photo.getLabel(), photo.getSubtitle(), photo.getCreatedAt(),
                    photo.getRotation(), photo.getZoom());
            list.add(item);
        }

        String filePath;
        String photoStateFolder;
        if (mine) {
            photoStateFolder = "PHOTO_STATE_FOLDER";
            filePath = "PHOTO_STATE_FILE.json";
        } else {
            // With prefix trip and shared true, this gives trip_shared_PHOTO_STATE_FOLDER and
            // trip_shared_PHOTO_STATE_FILE.json.
            photoStateFolder = String.format("%s%s%s", folderPrefix, shared ? "_shared_" : "_my_", "PHOTO_STATE_FOLDER");
            filePath = String.format("%s%s%s", folderPrefix, !shared ? "_my_" : "_shared_", "PHOTO_STATE_FILE.json");
        }
        try {
            String data = PhotoStorage.gson.toJson(list, new PhotoStateTypeToken(this).getType());
            timber.log.Timber.d(" savePhotoStateList run(): data %s", data);
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir(photoStateFolder, Context.MODE_PRIVATE);
            File path = new File(directory.getAbsolutePath(), filePath);
            // Any failure, from serializing to writing, is logged and swallowed here, so run gives
            // the caller no signal.
            try (FileOutputStream fos = new FileOutputStream(path)) {
                fos.write(data.getBytes());
            }
        } catch (Exception e) {
            timber.log.Timber.e("run(): savePhotoStateList %s", e.getMessage());
            e.printStackTrace();
        }
    }
}
