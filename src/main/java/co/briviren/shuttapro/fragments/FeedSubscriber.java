package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;

/**
 * Adds each photo as it arrives. On completion it hides loading and fetches photos; errors are
 * printed and hide loading.
 */
class FeedSubscriber extends rx.Subscriber<Photo> {
    final PhotoFragment feed;
    FeedSubscriber(PhotoFragment feed) {
        this.feed = feed;
    }
    @Override
    public void onCompleted() {
        feed.finishLoading();
        feed.cacheFeed();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        feed.finishLoading();
    }

    @Override
    public void onNext(Photo photo) {
        feed.addPhoto(photo);
    }
}
