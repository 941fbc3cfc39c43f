/*
 * Handles the second stage of loading all sticker sets: it appends the default sets to the list
 * gathered earlier and reports the combined list to the caller's callback.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.util.List;

/*package*/
class StickerAppender implements StickerLoader.StickerSetCallback {
    final VideoEditorPresenterImpl presenter;
    final List items;
    final StickerLoader.StickerSetCallback callback;

    StickerAppender(VideoEditorPresenterImpl presenter, List items, StickerLoader.StickerSetCallback callback) {
        this.presenter = presenter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onStickerSetsLoaded(List<StickerSetData> sets) {
        // items is the earlier list itself, changed in place, so default sets come after the
        // loaded sets and duplicates are not removed.
        items.addAll(sets);
        callback.onStickerSetsLoaded(items);
    }
}
