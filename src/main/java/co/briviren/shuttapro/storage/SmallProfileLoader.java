/*
 * Starts one Glide bitmap request per photo, each delivered to a SmallProfileTarget that shares
 * this loader's counter and one path map for the batch. The counter is reset to zero before any
 * request is made. Nothing is requested when the context is null or its activity is finishing.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.Photo;

import java.util.HashMap;
import java.util.List;

final class SmallProfileLoader implements Runnable {

    final Context context;
    final List<Photo> items;
    final boolean mine;
    final boolean shared;
    final String folderPrefix;
    /** Completions of this batch, counted by its targets. */
    int counter;

    SmallProfileLoader(Context context, List<Photo> items, boolean mine, String folderPrefix, boolean shared) {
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
        // Resets the batch's counter and starts one map for the batch.
        counter = 0;
        HashMap<String, String> pathMap = new HashMap<>();
        for (Photo photo : items) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
            // The caption is the image source, with the category used when the caption is null.
            requestBuilder.load(photo.getCaption() != null ? photo.getCaption() : photo.getCategory());
            requestBuilder.into(new SmallProfileTarget(this, photo, pathMap));
        }
    }
}
