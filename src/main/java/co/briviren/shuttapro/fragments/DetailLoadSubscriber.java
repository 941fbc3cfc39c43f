/*
 * Collects one page of photos from an Rx stream into the feed held by the given runnable and
 * counts each one. When the stream completes or fails, the feed finishes loading.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;

class DetailLoadSubscriber extends rx.Subscriber<Photo> {
    final FeedLoadRunnable fragment;

    DetailLoadSubscriber(FeedLoadRunnable runnable) {
        this.fragment = runnable;
    }

    @Override
    public void onCompleted() {
        // A short page, for example 5 photos against the limit of 9, is treated as the last one,
        // and paging stops.
        if (this.fragment.feed.pageItemCount < 9) {
            this.fragment.feed.canLoadMore = false;
        }
        this.fragment.feed.finishLoading();
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        this.fragment.feed.finishLoading();
    }

    @Override
    public void onNext(Photo photo) {
        this.fragment.feed.addPhoto(photo);
        // pageItemCount counts the photos received in the current page.
        this.fragment.feed.pageItemCount++;
    }
}
