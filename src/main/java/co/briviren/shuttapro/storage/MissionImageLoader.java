package co.briviren.shuttapro.storage;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.ListItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Starts one image request per mission. All the targets share one path map and the loader's counter.
 */
final class MissionImageLoader implements Runnable {
    final Context context;
    final List missions;
    /** Completions of this batch, counted by its targets. */
    int counter;

    MissionImageLoader(Context context, List missions) {
        this.context = context;
        this.missions = missions;
    }

    @Override
    public void run() {
        // The context is cast to BaseActivity, so it must be one. Nothing is requested once it is
        // finishing.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Reset before any request starts, so the last-image check counts from zero.
        counter = 0;
        HashMap paths = new HashMap();
        for (Object missionObj : missions) {
            ListItem mission = (ListItem) missionObj;
            RequestBuilder<Bitmap> reqForResource = Glide.with(context).asBitmap();
            reqForResource.load(mission.getAddress());
            reqForResource.into(new MissionImageTarget(this, mission, paths));
        }
    }
}
