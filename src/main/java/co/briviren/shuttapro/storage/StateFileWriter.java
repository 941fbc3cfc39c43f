/*
 * Saves a follow list as JSON when run. Each FollowItem becomes an ItemStyle with the username as
 * label, the name as title and the follow status as enabled. The list is serialized with
 * PhotoStorage's Gson into a state file whose folder and name depend on the prefix and follower
 * flag.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.model.ItemStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class StateFileWriter implements Runnable {
    final Context context;
    final List items;
    final String prefix;
    final boolean follower;

    StateFileWriter(Context context, List items, String prefix, boolean follower) {
        this.context = context;
        this.items = items;
        this.prefix = prefix;
        this.follower = follower;
    }

    @Override
    public void run() {
        // Nothing is written without a context or once the activity is finishing; the context must
        // be a BaseActivity, or the cast throws.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }
        List result = new ArrayList<ItemStyle>();
        for (Object itemObj : items) {
            ItemStyle style = new ItemStyle();
            FollowAdapter.FollowItem item = (FollowAdapter.FollowItem) itemObj;
            style.setLabel(item.getUsername());
            style.setTitle(item.getName());
            style.setEnabled(item.isFollowing());
            result.add(style);
        }
        FileOutputStream stateListFileOut = null;
        try {
            // The token supplies the full ArrayList<ItemStyle> type, so Gson keeps the element
            // type despite erasure.
            String json = PhotoStorage.gson.toJson(result, new MissionStateListTypeToken(this).getType());
            File directory = new ContextWrapper(context).getDir(prefix + "_" + (follower ? "FOLLOWER_STATE_FOLDER" : "FOLLOWING_STATE_FOLDER"), Context.MODE_PRIVATE);
            // With prefix "abc" and follower false this writes "abc_FOLLOWING_STATE_FILE.json"
            // inside "abc_FOLLOWING_STATE_FOLDER", replacing any earlier file.
            File stateList = new File(directory, prefix + "_" + (follower ? "FOLLOWER_STATE_FILE.json" : "FOLLOWING_STATE_FILE.json"));
            stateListFileOut = new FileOutputStream(stateList);
            stateListFileOut.write(json.getBytes());
            stateListFileOut.close();
        } catch (Exception e) {
            // Any failure is only logged, and the caller gets no signal that the file was not
            // written.
            e.printStackTrace();
        } finally {
            if (stateListFileOut != null) {
                try {
                    stateListFileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
