/*
 * Copies the given ListItem rows into Review records on a worker thread, skipping type-1 rows. It
 * serializes the records with the shared Gson and overwrites MISSION_STATE_FILE.json in the
 * private MISSION_STATE_FOLDER. Nothing is written when the context is null or its activity is
 * finishing.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.model.Review;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

final class ListConverter implements Runnable {

    final Context context;
    final List<ListItem> items;

    ListConverter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void run() {
        // context must be a BaseActivity, because any other Context fails this cast with
        // ClassCastException.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }

        List<Review> list = new ArrayList<>();
        for (ListItem item : items) {
            // Type 1 is the paging progress row, not a mission.
            if (item.getType() == 1) {
                continue;
            }
            // The seven arguments are positional, so their order must match Review's constructor.
            // The row type itself is not carried over.
            Review itemClass = new Review(item.getTitle(), item.getSubtitle(), item.getDescription(),
                    item.getPhone(), item.getSortOrder(), item.getDate(), item.getNotes());
            list.add(itemClass);
        }

        // Read back by PhotoStorage.loadMissionStates from the same folder and file.
        try {
            String json = PhotoStorage.gson.toJson(list, new ConvertedItemListTypeToken().getType());
            File directory = new ContextWrapper(context).getDir("MISSION_STATE_FOLDER", Context.MODE_PRIVATE);
            // FileOutputStream truncates any earlier file, and try-with-resources closes it even
            // if write throws. The outer catch then only prints the trace.
            try (FileOutputStream writer = new FileOutputStream(new File(directory, "MISSION_STATE_FILE.json"))) {
                writer.write(json.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
