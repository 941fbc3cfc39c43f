package co.briviren.shuttapro.vietactivities.base.data.stickers.remote;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttalibrary.util.MediaUriUtils;
import co.briviren.shuttapro.feed.RewardsRepository;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import d.a.a.c.b.q;
import d.a.a.g.a.f_2;
import d.a.a.g.a.h_2;
import d.a.a.k_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import l.e_2;

/**
 * Loads sticker sets and sticker frames for the Video Editor using Glide.
 */
public class GlideStickerLoader implements StickerLoader {

    /**
     * Only the first context passed to getInstance is used.
     */
    private static GlideStickerLoader instance;
    private final WeakReference<Context> contextRef;
    /**
     * Rebuilt on every loadStickerFrames call; index i always matches path i of the latest call.
     */
    private List<f_2<Bitmap>> frameTargets = new ArrayList<>();
    /**
     * Every set subscription started by this loader is added here.
     */
    private l.j.c_2 subscriptions = new l.j.c_2();

    private GlideStickerLoader(Context context) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public static GlideStickerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new GlideStickerLoader(context);
        }
        return instance;
    }

    @Override
    public void loadDefaultStickerSets(StickerSetCallback callback) {
        // Each request uses a new repository: loading starts first, then its observable is
        // subscribed.
        RewardsRepository repository = new RewardsRepository();
        repository.loadDemoRewards();
        subscribe(repository.getDemoObservable(), callback);
    }

    @Override
    public void loadStickerSetsForReward(String rewardId, StickerSetCallback callback) {
        n.a.b_2.a("getStickerListFor(): DEBUG_GLIDE_DOWNLOAD rewardId: %s", rewardId);
        RewardsRepository repository = new RewardsRepository();
        repository.loadRewardById(rewardId);
        subscribe(repository.getByIdObservable(), callback);
    }

    @Override
    public void loadAllStickerSets(StickerSetCallback callback) {
        RewardsRepository repository = new RewardsRepository();
        repository.loadUserRewards();
        subscribe(repository.getUserObservable(), callback);
    }

    /**
     * All three set loaders share this path, so every result reaches the callback through
     * StickerSetSubscriber.
     */
    private void subscribe(e_2 observable, StickerSetCallback callback) {
        subscriptions.a(observable
                .b(l.i.a_2.b())
                .a(l.a.b.a_2.a())
                .a(new StickerSetSubscriber(this, callback)));
    }

    @Override
    public void loadStickerFrames(List<String> filePathList, FrameCallback callback) {
        // Once the context has been collected, nothing loads and the callback is never called.
        if (contextRef.get() == null) {
            return;
        }
        // Targets from the previous call are passed back before the list is reset, so earlier
        // frames stop reaching this loader.
        for (f_2<Bitmap> target : frameTargets) {
            d.a.a.c_2.b(contextRef.get())
                    .a(target);
        }
        frameTargets.clear();
        // Targets are built in path order; the next loop relies on this to pair path i with target
        // i.
        for (String filePath : filePathList) {
            String fileName = MediaUriUtils.getFileName(filePath);
            frameTargets.add(createFrameTarget(callback, fileName));
            n.a.b_2.a("getStickerFrames(): DEBUG_LOAD filename %s", fileName);
        }
        // An empty path list starts no requests and never calls back.
        for (int i = 0; i < filePathList.size(); i++) {
            k_2<Bitmap> requestManager = d.a.a.c_2.b(contextRef.get()).a();
            requestManager.a(filePathList.get(i));
            requestManager.a(new d.a.a.g.e_2()
                    .a(q.e));
            requestManager.a((h_2<Bitmap>) frameTargets.get(i));
        }
        n.a.b_2.a("getStickerFrames(): DEBUG_LOAD %d", frameTargets.size());
    }

    private f_2<Bitmap> createFrameTarget(FrameCallback callback, String fileName) {
        return new StickerFrameTarget(this, callback, fileName);
    }
}
