/*
 * Handles the sticker loader's frame-ready callback for the editor activity: each delivered frame
 * ends the wait by hiding the activity's shared progress bar.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

/* package */
class BitmapLoadCallback implements StickerLoader.FrameCallback {
    final VideoEditorActivityBase activity;

    BitmapLoadCallback(VideoEditorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameReady(Bitmap bitmap, String cacheKey) { // callback from StickerLoader
        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);

        // INVISIBLE keeps the bar's layout space, so surrounding views do not shift when it hides.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
