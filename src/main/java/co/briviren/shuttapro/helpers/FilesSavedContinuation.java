package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.model.Photo;

import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Saves a post's photos once their files are stored. A file that failed is still unsaved, and the
 * photos' save tries it again and reports its error to the callback.
 */
final class FilesSavedContinuation implements Continuation<Void, Void> {
    final List<Photo> photos;
    final SaveCallback callback;

    FilesSavedContinuation(List<Photo> photos, SaveCallback callback) {
        this.photos = photos;
        this.callback = callback;
    }

    @Override
    public Void then(Task<Void> task) {
        ParseObject.saveAllInBackground(photos, callback);
        return null;
    }
}
