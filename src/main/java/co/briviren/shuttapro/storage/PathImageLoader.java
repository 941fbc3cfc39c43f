package co.briviren.shuttapro.storage;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.FollowAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Starts one image request per follow item, passing the item's subtitle as the source. All targets
 * share one path map and the loader's counter.
 */
final class PathImageLoader implements Runnable {
    final Context context;
    final List missions;
    final String prefix;
    final boolean follower;
    /** Completions of this batch, counted by its targets. */
    int counter;

    PathImageLoader(Context context, List missions, String prefix, boolean follower) {
        this.context = context;
        this.missions = missions;
        this.prefix = prefix;
        this.follower = follower;
    }

    @Override
    public void run() {
        // The context must be a BaseActivity. No requests are started once it is finishing.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Reset so the last-callback check in PathImageTarget starts from zero.
        counter = 0;
        HashMap paths = new HashMap();
        for (Object missionObj : missions) {
            FollowAdapter.FollowItem mission = (FollowAdapter.FollowItem) missionObj;
            RequestBuilder<Bitmap> reqForResource = Glide.with(context).asBitmap();
            reqForResource.load(mission.getSubtitle());
            reqForResource.into(new PathImageTarget(this, mission, paths));
        }
    }
}
