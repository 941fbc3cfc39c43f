/*
 * Glide target that forwards each loaded frame bitmap to a FrameCallback, together with the file
 * name fixed when the target was built. A null callback turns delivery into a no-op.
 */
package co.briviren.shuttapro.vietactivities.base.data.stickers.remote;

import android.graphics.Bitmap;

import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Handles retrieving frame {@link Bitmap} and passing {@link Bitmap} and its filename to callback.
 */
class StickerFrameTarget extends SimpleTarget<Bitmap> {

    final StickerLoader.FrameCallback callback;
    /**
     * File name that GlideStickerLoader derives from this target's path, so the callback can tell
     * frames apart.
     */
    final String fileName;
    final GlideStickerLoader loader;

    StickerFrameTarget(GlideStickerLoader loader, StickerLoader.FrameCallback callback, String fileName) {
        this.loader = loader;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onFrameReady(resource, fileName);
            timber.log.Timber.d("onResourceReady(): DEBUG_LOAD filename %s", fileName);
        }
    }
}
