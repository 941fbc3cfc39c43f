/*
 * Map step for search feeds: each hashTagObjects row is swapped for the Photo in its linkedObject
 * pointer, which PhotoFeed.fillPhoto fills in. A row without the pointer yields null.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.Photo;

import com.parse.ParseObject;

import rx.functions.Func1;

class LinkedObjectMapper implements Func1<ParseObject, Photo> {

    final PhotoFeed feed;

    LinkedObjectMapper(PhotoFeed feed) {
        this.feed = feed;
    }

    @Override
    public Photo call(ParseObject parseObject) {
        Photo image = (Photo) parseObject.getParseObject("linkedObject");
        feed.fillPhoto(image);
        return image;
    }
}
