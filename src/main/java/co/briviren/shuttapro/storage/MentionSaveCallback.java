/*
 * Handles completion of a mention save to Parse. On success with shouldPublish set, it logs a
 * post-with-mention event through IntercomHelper carrying the photo id and the mention object id.
 * On failure it only logs the exception message.
 */
package co.briviren.shuttapro.storage;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.model.Photo;

import java.util.HashMap;
import java.util.Map;

final class MentionSaveCallback implements SaveCallback {

    final boolean shouldPublish;
    final Photo photoObject;
    final ParseObject mentionObject;

    MentionSaveCallback(boolean shouldPublish, Photo photoObject, ParseObject mentionObject) {
        this.shouldPublish = shouldPublish;
        this.photoObject = photoObject;
        this.mentionObject = mentionObject;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            if (shouldPublish) {
                Map<String, String> parameters = new HashMap<>();
                // Both ids are read only on the success path, after the mention save has
                // completed.
                parameters.put("ObjectId", photoObject.getObjectId());
                parameters.put("MentionObjectIds", mentionObject.getObjectId());
                IntercomHelper.logPostWithMention(parameters);
            }
        } else {
            timber.log.Timber.e("done(): created mention failed, exception: %s", e.getMessage());
        }
    }
}
