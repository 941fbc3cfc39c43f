package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.Photo;

import com.parse.ParseObject;

import l.d.o;

/**
 * Search rows are hashTagObjects; the photo is their linkedObject pointer, which setUpQuery
 * includes.
 */
class LinkedObjectMapper implements o<ParseObject, Photo> {

    final PhotoFeed feed;

    LinkedObjectMapper(PhotoFeed feed) {
        this.feed = feed;
    }

    @Override
    public Photo a(ParseObject parseObject) {
        Photo image = (Photo) parseObject.getParseObject("linkedObject");
        feed.fillPhoto(image);
        return image;
    }
}
