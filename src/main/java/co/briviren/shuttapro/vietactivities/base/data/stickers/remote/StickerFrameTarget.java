package co.briviren.shuttapro.vietactivities.base.data.stickers.remote;

import android.graphics.Bitmap;

import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import d.a.a.g.a.f_2;
import d.a.a.g.b.d_2;

/**
 * Handles retrieving frame {@link Bitmap} and passing {@link Bitmap} and its filename to callback.
 */
class StickerFrameTarget extends f_2<Bitmap> {

    /**
     * May be null; the loaded bitmap is then dropped.
     */
    final StickerLoader.FrameCallback callback;
    final String fileName;
    final GlideStickerLoader loader;

    StickerFrameTarget(GlideStickerLoader loader, StickerLoader.FrameCallback callback, String fileName) {
        this.loader = loader;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void a(Bitmap resource, d_2<? super Bitmap> transition) {
        if (callback != null) {
            // The file name set at construction goes with the bitmap so the receiver can tell
            // frames apart.
            callback.onFrameReady(resource, fileName);
            n.a.b_2.a("onResourceReady(): DEBUG_LOAD filename %s", fileName);
        }
    }
}
