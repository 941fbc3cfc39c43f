package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;

/**
 * Adds each photo as it arrives. On completion it hides loading and fetches photos; errors are
 * only printed.
 */
class FeedSubscriber extends rx.Subscriber<Photo> {
    final PhotoFragment feed;
    FeedSubscriber(PhotoFragment feed) {
        this.feed = feed;
    }
    @Override
    public void onCompleted() {
        feed.finishLoading();
        feed.fetchPhotos();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Photo photo) {
        feed.addPhoto(photo);
    }
}
