package co.briviren.shuttapro.vietactivities.base.data.stickers;

import android.graphics.Bitmap;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import java.util.List;

/**
 * Interface for the different stickers sources.
 */
public interface StickerLoader {

    /**
     * Receives the loaded {@link StickerSetData} list.
     */
    interface StickerSetCallback {
        /**
         * Receives all loaded sets in one list rather than one set at a time.
         */
        void onStickerSetsLoaded(List<StickerSetData> stickerSets);
    }

    /**
     * Used by {@link StickerLoader#loadStickerFrames(List, FrameCallback)} to handle the
     * {@link Bitmap} and its corresponding file name.
     */
    interface FrameCallback {
        /**
         * In GlideStickerLoader this runs once per requested file, with the file name taken from
         * its path.
         */
        void onFrameReady(Bitmap bitmap, String fileName);
    }

    /**
     * Get a list of {@link StickerSetData} with a list of image urls to download for a reward id.
     *
     * @param rewardId for loading correct sticker sets
     * @param callback to handle onStickerSetsLoaded()
     */
    void loadStickerSetsForReward(String rewardId, StickerSetCallback callback);

    /**
     * Retrieves a list of sticker files {@link Bitmap} and their corresponding file names.
     *
     * @param filePathList List of urls used to load the bitmaps.
     * @param callback     Listener to handle the onFrameReady().
     */
    void loadStickerFrames(List<String> filePathList, FrameCallback callback);

    /**
     * Get the default sticker sets.
     *
     * @param callback to handle onStickerSetsLoaded()
     */
    void loadDefaultStickerSets(StickerSetCallback callback);

    /**
     * Get all the sticker sets.
     *
     * @param callback to handle onStickerSetsLoaded()
     */
    void loadAllStickerSets(StickerSetCallback callback);
}
