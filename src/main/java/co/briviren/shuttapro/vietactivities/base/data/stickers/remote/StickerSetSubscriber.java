package co.briviren.shuttapro.vietactivities.base.data.stickers.remote;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Subscribes to the sticker set stream, collects each {@link StickerSetData} and passes the list
 * to the callback on completion.
 */
class StickerSetSubscriber extends Subscriber<StickerSetData> {

    /**
     * May be null; the collected list is then dropped instead of delivered.
     */
    final StickerLoader.StickerSetCallback callback;
    final GlideStickerLoader loader;
    /**
     * Sets arrive one by one and are only delivered together when the stream ends.
     */
    List<StickerSetData> stickerSets = new ArrayList<>();

    StickerSetSubscriber(GlideStickerLoader loader, StickerLoader.StickerSetCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        timber.log.Timber.e(e, "onError(): DEBUG_GLIDE_DOWNLOAD");
        // Deliver whatever arrived before the failure so the caller is not left waiting.
        if (callback != null) {
            callback.onStickerSetsLoaded(stickerSets);
        }
    }

    @Override
    public void onCompleted() {
        timber.log.Timber.d("onCompleted(): DEBUG_GLIDE_DOWNLOAD");
        // Gets an empty list if no non-null set arrived before completion.
        if (callback != null) {
            callback.onStickerSetsLoaded(stickerSets);
        }
    }

    @Override
    public void onNext(StickerSetData stickerSetData) {
        timber.log.Timber.d("onNext(): DEBUG_GLIDE_DOWNLOAD null");
        // Null items are logged and skipped, so the delivered list never contains null.
        if (stickerSetData != null) {
            timber.log.Timber.d("onNext(): DEBUG_GLIDE_DOWNLOAD %s", stickerSetData.toString());
            stickerSets.add(stickerSetData);
        }
    }
}
