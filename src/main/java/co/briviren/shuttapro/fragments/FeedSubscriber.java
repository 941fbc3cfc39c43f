package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;

/**
 * Adds each photo as it arrives. On completion it hides loading and fetches photos; errors are
 * only printed.
 */
class FeedSubscriber extends l.j_2<Photo> {
    final PhotoFragment feed;
    FeedSubscriber(PhotoFragment feed) {
        this.feed = feed;
    }
    @Override
    public void a() {
        feed.hideLoading();
        feed.fetchPhotos();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(Photo photo) {
        feed.addPhoto(photo);
    }
}
