/*
 * Completion callback for one upload among the pending post items. On success it shows a success
 * dialog and counts the upload in owner.loadedImages. After the last item, it also deletes the
 * private post-photo folder and clears the pending posts stored in preferences.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.content.ContextWrapper;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.StorageUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ErrorCallback;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.storage.PhotoStorage;

import com.parse.ParseException;

import java.io.File;
import java.util.List;

class ParseSaveCallback implements ErrorCallback {
    final PhotoFragment owner;
    final List items;

    ParseSaveCallback(PhotoFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public void onError(ParseException e, String error) {
        // A failed upload is not counted, so the folder and captions stay for the next try.
        if (e != null) {
            return;
        }
        DialogHelper dialog = new DialogHelper(owner.getContext(),
                new SuccessDismissListener(this));
        // Shown for every successful upload, not only the last one.
        dialog.showSuccess(null, R.string.success, false, false);

        // loadedImages counts earlier successes and is incremented only after this check. With 3
        // items, the third success sees 2, which equals 3 − 1, so cleanup runs. This assumes the
        // owner starts loadedImages at 0.
        if (owner.loadedImages == items.size() - 1) {
            File dir = new ContextWrapper(owner.getContext())
                    .getDir(PhotoStorage.getPostPhotoFolder(), Context.MODE_PRIVATE);
            StorageUtils.deleteRecursively(dir);
            AppPreferences.clearPendingPosts(owner.getContext());
        }

        owner.loadedImages++;
    }
}
