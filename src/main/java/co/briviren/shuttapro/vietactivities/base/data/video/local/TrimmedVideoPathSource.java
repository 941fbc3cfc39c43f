/*
 * Supplies one fixed path: trimmedVideo.mp4 inside the VideoEditorCache sub-folder, resolved by
 * StorageUtils.getSubFile from the application context. The path is computed once, when the shared
 * instance is created lazily under double-checked locking, and every getPath call returns that
 * same string.
 */
package co.briviren.shuttapro.vietactivities.base.data.video.local;

import android.content.Context;

import co.briviren.shuttalibrary.util.StorageUtils;
import co.briviren.shuttapro.vietactivities.base.data.video.VideoPathSource;

import java.lang.ref.WeakReference;

public class TrimmedVideoPathSource implements VideoPathSource {

    private static volatile TrimmedVideoPathSource instance;
    private final WeakReference<Context> contextRef;
    private String path;

    private TrimmedVideoPathSource(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
        // Uses the application context just obtained, which stays reachable while the app runs.
        path = StorageUtils.getSubFile(contextRef.get(), "VideoEditorCache", "trimmedVideo.mp4").getAbsolutePath();
    }

    public static TrimmedVideoPathSource getInstance(Context context) {
        if (instance == null) {
            synchronized (TrimmedVideoPathSource.class) {
                if (instance == null) {
                    instance = new TrimmedVideoPathSource(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getPath() {
        return path;
    }
}
