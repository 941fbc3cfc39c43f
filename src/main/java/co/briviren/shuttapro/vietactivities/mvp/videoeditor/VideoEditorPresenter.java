/*
 * Contract the editor view uses to drive its presenter: lifecycle from EditorLifecycle, FFmpeg
 * cancel and status, and loading sticker sets and their frames.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.vietactivities.base.EditorLifecycle;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.util.List;

public interface VideoEditorPresenter extends EditorLifecycle {
    void cancelProcessing();

    void showFfmpegStatus();

    void loadThumbnail(String id, StickerLoader.StickerSetCallback callback);

    void loadStickers(List<String> cacheKey, StickerLoader.FrameCallback callback);
}
