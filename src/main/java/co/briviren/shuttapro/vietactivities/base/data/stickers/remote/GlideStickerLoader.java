/*
 * Sticker loader that fetches sticker set lists through RewardsRepository observables and sticker
 * frame bitmaps through Glide. Each set-loading method starts a repository load and then
 * subscribes to the matching observable. The work runs on the io scheduler, results arrive on the
 * main thread, and a StickerSetSubscriber gathers the emitted sets into one list for the callback.
 * Frame loading keeps one Glide target per requested path and clears the previous batch first.
 * Live subscriptions are tracked in a shared CompositeSubscription and are removed from it when
 * they end.
 */
package co.briviren.shuttapro.vietactivities.base.data.stickers.remote;

import android.content.Context;
import android.graphics.Bitmap;

import co.briviren.shuttalibrary.util.MediaUriUtils;
import co.briviren.shuttapro.feed.RewardsRepository;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Loads sticker sets and sticker frames for the Video Editor using Glide.
 */
public class GlideStickerLoader implements StickerLoader {

    /**
     * Lazily created without locking; the context passed on later calls is ignored.
     */
    private static GlideStickerLoader instance;
    private final WeakReference<Context> contextRef;
    /**
     * Targets of the latest frame batch; target i pairs with path i of that batch.
     */
    private List<SimpleTarget<Bitmap>> frameTargets = new ArrayList<>();
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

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
        RewardsRepository repository = new RewardsRepository();
        repository.loadDemoRewards();
        subscribe(repository.getDemoObservable(), callback);
    }

    @Override
    public void loadStickerSetsForReward(String rewardId, StickerSetCallback callback) {
        timber.log.Timber.d("getStickerListFor(): DEBUG_GLIDE_DOWNLOAD rewardId: %s", rewardId);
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
     * The subscription is held in a one-slot array so that the doAfterTerminate action, built
     * before subscribe returns, can reach it and remove it from the composite. The null check
     * covers a stream that ends before the slot is filled.
     */
    private void subscribe(Observable observable, StickerSetCallback callback) {
        final rx.Subscription[] holder = new rx.Subscription[1];
        holder[0] = observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (holder[0] != null) {
                            subscriptions.remove(holder[0]);
                        }
                    }
                })
                .subscribe(new StickerSetSubscriber(this, callback));
        subscriptions.add(holder[0]);
    }

    @Override
    public void loadStickerFrames(List<String> filePathList, FrameCallback callback) {
        // Once the application context has been collected, no frames are requested and the
        // callback is never called.
        if (contextRef.get() == null) {
            return;
        }
        // Cancels the previous batch so that its bitmaps are not delivered to an outdated
        // callback.
        for (SimpleTarget<Bitmap> target : frameTargets) {
            Glide.with(contextRef.get())
                    .clear(target);
        }
        frameTargets.clear();
        for (String filePath : filePathList) {
            String fileName = MediaUriUtils.getFileName(filePath);
            frameTargets.add(createFrameTarget(callback, fileName));
            timber.log.Timber.d("getStickerFrames(): DEBUG_LOAD filename %s", fileName);
        }
        // Runs in the same order as the target loop above, so path i loads into target i; two
        // paths give two targets, and each target reports its own file name.
        for (int i = 0; i < filePathList.size(); i++) {
            RequestBuilder<Bitmap> requestManager = Glide.with(contextRef.get()).asBitmap();
            requestManager.load(filePathList.get(i));
            requestManager.apply(new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            requestManager.into((Target<Bitmap>) frameTargets.get(i));
        }
        timber.log.Timber.d("getStickerFrames(): DEBUG_LOAD %d", frameTargets.size());
    }

    private SimpleTarget<Bitmap> createFrameTarget(FrameCallback callback, String fileName) {
        return new StickerFrameTarget(this, callback, fileName);
    }
}
