/*
 * Map step for every non-search feed: fills each Photo in place through PhotoFeed.fillPhoto and
 * passes the same object on.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.Photo;

import rx.functions.Func1;

class PhotoMapper implements Func1<Photo, Photo> {

    final PhotoFeed feed;

    PhotoMapper(PhotoFeed feed) {
        this.feed = feed;
    }

    @Override
    public Photo call(Photo image) {
        feed.fillPhoto(image);
        return image;
    }
}
