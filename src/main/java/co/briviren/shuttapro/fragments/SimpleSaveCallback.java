/*
 * Parse save callback that forwards the outcome of a comment save to PhotoStorage.onCommentSaved
 * with the tag, object and photo given at construction, without refreshing the comment list; e is
 * null on success.
 */
package co.briviren.shuttapro.fragments;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

class SimpleSaveCallback implements SaveCallback {
    final LikesCommentsFragment owner;
    final String tag;
    final ParseObject parseObject;
    final Photo listener;

    SimpleSaveCallback(LikesCommentsFragment owner1, String tag1, ParseObject parseObject1, Photo listener1) {
        owner = owner1;
        tag = tag1;
        parseObject = parseObject1;
        listener = listener1;
    }

    @Override
    public void done(ParseException e) {
        PhotoStorage.onCommentSaved(false, tag, parseObject, listener, e);
    }
}
