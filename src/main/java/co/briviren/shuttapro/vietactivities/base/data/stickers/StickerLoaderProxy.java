/*
 * Single shared StickerLoader that forwards every request unchanged to the first loader it was
 * built with. getInstance creates the instance on its first call and returns that same instance
 * afterwards, so loaders passed on later calls are ignored. Both loaders must be non-null on that
 * first call, because the constructor checks them with NullChecks.
 */
package co.briviren.shuttapro.vietactivities.base.data.stickers;

import co.briviren.shuttalibrary.util.NullChecks;

import java.util.List;

/**
 * Singleton that wraps two other {@link StickerLoader} and delegates to the first one.
 */
public class StickerLoaderProxy implements StickerLoader {

    private static StickerLoaderProxy instance;
    private final StickerLoader firstLoader;
    private final StickerLoader secondLoader;

    private StickerLoaderProxy(StickerLoader firstLoader, StickerLoader secondLoader) {
        NullChecks.requireNonNull(firstLoader);
        this.firstLoader = firstLoader;
        NullChecks.requireNonNull(secondLoader);
        this.secondLoader = secondLoader;
    }

    /**
     * Lazy creation without locking; the arguments matter only while no instance exists yet.
     */
    public static StickerLoaderProxy getInstance(StickerLoader firstLoader, StickerLoader secondLoader) {
        if (instance == null) {
            instance = new StickerLoaderProxy(firstLoader, secondLoader);
        }
        return instance;
    }

    @Override
    public void loadStickerSetsForReward(String rewardId, StickerSetCallback callback) {
        // The callback receives whatever the first loader delivers, on whatever thread it uses.
        firstLoader.loadStickerSetsForReward(rewardId, callback);
    }

    @Override
    public void loadStickerFrames(List<String> filePathList, FrameCallback callback) {
        firstLoader.loadStickerFrames(filePathList, callback);
    }

    @Override
    public void loadDefaultStickerSets(StickerSetCallback callback) {
        firstLoader.loadDefaultStickerSets(callback);
    }

    @Override
    public void loadAllStickerSets(StickerSetCallback callback) {
        firstLoader.loadAllStickerSets(callback);
    }
}
