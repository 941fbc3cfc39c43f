/*
 * Builds the sticker panel once the sticker sets arrive. Stickers are inflated first so that child
 * positions follow set order. Padding views go at both ends before click listeners are set,
 * because that step skips the first and last children. Then scrolling is wired up and the panel
 * overlay is hidden.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.ViewGroup;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.util.List;

class StickerSetListener implements StickerLoader.StickerSetCallback {

    final VideoEditorActivityBase activity;
    final ViewGroup container;

    StickerSetListener(VideoEditorActivityBase activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onStickerSetsLoaded(List<StickerSetData> stickerSets) {
        activity.addStickersToPanel(container, stickerSets);
        activity.addPaddingViews(container);
        activity.setStickerClickListeners(container, stickerSets);
        activity.setupStickerPanelScroll(container);
        activity.stickerPanelHelper.hide();
    }
}
