/*
 * Handles a tap on one sticker thumbnail: it scrolls the tapped view into place, then loads the
 * matching sticker set.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.View;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import java.util.List;

/* package */
class ThumbnailClickListener implements View.OnClickListener {
    final VideoEditorActivityBase activity;
    final List frames;
    final int index;

    ThumbnailClickListener(VideoEditorActivityBase activity, List frames, int index) {
        this.activity = activity;
        this.frames = frames;
        this.index = index;
    }
    @Override
    public void onClick(View view) {
        activity.scrollToView(view);
        // The index is offset by one: the view with index 2 loads frames[1], and index 0 would be
        // out of range.
        activity.loadStickerSet((StickerSetData) frames.get(index - 1));
    }
}
