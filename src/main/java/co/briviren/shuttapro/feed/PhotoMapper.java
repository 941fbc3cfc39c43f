package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.Photo;

import l.d.o;

/**
 * Photo query rows need no unwrapping, so only fillPhoto runs.
 */
class PhotoMapper implements o<Photo, Photo> {

    final PhotoFeed feed;

    PhotoMapper(PhotoFeed feed) {
        this.feed = feed;
    }

    @Override
    public Photo a(Photo image) {
        feed.fillPhoto(image);
        return image;
    }
}
