/*
 * Handles the first stage of loading every sticker set. The loaded sets go to the presenter, which
 * fetches the default sets, appends them, and only then calls the original callback.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.util.List;

/* package */
class FrameListForwarder implements StickerLoader.StickerSetCallback {
    final VideoEditorPresenterImpl presenter;
    final StickerLoader.StickerSetCallback callback;

    FrameListForwarder(VideoEditorPresenterImpl presenter, StickerLoader.StickerSetCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onStickerSetsLoaded(List<StickerSetData> sets) {
        // The caller's callback travels along, so it receives the combined list rather than this
        // partial one.
        presenter.appendStickers(sets, callback);
    }
}
