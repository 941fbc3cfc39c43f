/*
 * StickerLoader whose four operations do nothing, so their callbacks are never invoked. One
 * instance is shared per process and is created lazily with double-checked locking; it holds only
 * the application context, through a weak reference.
 */
package co.briviren.shuttapro.vietactivities.base.data.stickers.noop;

import android.content.Context;

import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Singleton NoOp {@link StickerLoader}.
 */
public class NoOpStickerLoader implements StickerLoader {

    /**
     * volatile so that a thread seeing a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private static volatile NoOpStickerLoader instance;
    private final WeakReference<Context> contextRef;

    private NoOpStickerLoader(Context context) {
        // The application context is kept, so the singleton does not hold on to any activity
        // passed in.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public static NoOpStickerLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NoOpStickerLoader.class) {
                if (instance == null) {
                    instance = new NoOpStickerLoader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void loadStickerSetsForReward(String rewardId, StickerSetCallback callback) {
        // NoOp
    }

    @Override
    public void loadStickerFrames(List<String> filePathList, FrameCallback callback) {
        // NoOp
    }

    @Override
    public void loadDefaultStickerSets(StickerSetCallback callback) {
        // NoOp
    }

    @Override
    public void loadAllStickerSets(StickerSetCallback callback) {
        // NoOp
    }
}
