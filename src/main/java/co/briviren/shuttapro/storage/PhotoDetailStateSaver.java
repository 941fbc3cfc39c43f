/*
 * Adds one photo's details to the stored detail list. It loads the existing list, or starts an
 * empty one, then appends a Venue built from the Photo's fields. It then rewrites the whole list
 * as JSON to one private file.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Venue;

/**
 * Appends the given Photo's detail state to the stored list.
 */
final class PhotoDetailStateSaver implements Runnable {
    final Context context;
    final Photo photo;

    PhotoDetailStateSaver(Context context, Photo photo) {
        this.context = context;
        this.photo = photo;
    }

    @Override
    public void run() {
        // The context is cast to BaseActivity. A null photo or a finishing activity skips the
        // save.
        if (context == null || photo == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        List<Venue> list = PhotoStorage.loadPhotoDetailStates(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Photo fields are stored in Venue setters: the object id becomes the title, the flagged
        // state becomes open, and so on. Whatever reads this file must use the same mapping.
        Venue venue = new Venue();
        venue.setTitle(photo.getObjectId());
        venue.setOpen(photo.isFlagged());
        venue.setAddress(photo.getTag());
        venue.setCity(photo.getLocation());
        venue.setVenue(photo.getLabel());
        venue.setCountry(photo.getSubtitle());
        venue.setCountry(photo.getSubtitle());
        venue.setCapacity(photo.getIndex());
        venue.setRank(photo.getRank());
        venue.setSubtitle(photo.getNotes());
        venue.setDate(photo.getCreatedAt());
        // There is no duplicate check, so saving the same photo twice stores two entries.
        list.add(venue);
        FileOutputStream writer = null;
        try {
            // The type token makes Gson serialize the list as ArrayList<Venue>.
            String json = PhotoStorage.gson.toJson(list, new PhotoDetailTypeReference(this).getType());
            ContextWrapper wrapper = new ContextWrapper(context);
            File directory = wrapper.getDir("PHOTO_DETAIL_STATE_FOLDER", Context.MODE_PRIVATE);
            File file = new File(directory, "PHOTO_DETAIL_STATE_FILE.json");
            // The file is overwritten with the full list, old entries plus the new one.
            writer = new FileOutputStream(file);
            writer.write(json.getBytes());
            writer.close();
        } catch (Exception ex) {
            timber.log.Timber.e("run(): savePhotoDetailState exception %s", ex.getMessage());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                timber.log.Timber.e("run(): IOException savePhotoDetailState %s", ex.getMessage());
            }
        }
    }
}
