/*
 * Parse save callback for a comment that first asks LikesCommentsFragment to refresh its comments
 * and then reports the outcome to PhotoStorage.onCommentSaved with the stored tag, object and
 * photo; e is null when the save succeeded.
 */
package co.briviren.shuttapro.fragments;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

class SaveDoneCallback implements SaveCallback {
    final LikesCommentsFragment owner;
    final String tag;
    final ParseObject parseObject;
    final Photo listener;

    SaveDoneCallback(LikesCommentsFragment owner1, String tag1, ParseObject parseObject1, Photo listener1) {
        owner = owner1;
        tag = tag1;
        parseObject = parseObject1;
        listener = listener1;
    }

    @Override
    public void done(ParseException e) {
        owner.refreshComments();
        PhotoStorage.onCommentSaved(false, tag, parseObject, listener, e);
    }
}
