/*
 * Callback that reacts only to a false result by creating a Parse hashTags object holding this
 * tag's text and saving it in the background. A true result does nothing.
 */
package co.briviren.shuttapro.storage;

import com.parse.ParseObject;

import co.briviren.shuttapro.callbacks.BooleanCallback;

final class HashTagCreator implements BooleanCallback {

    final String hashTag;

    HashTagCreator(String hashTag) {
        this.hashTag = hashTag;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            ParseObject hashTagObject = ParseObject.create("hashTags");
            hashTagObject.put("hashTagText", hashTag);
            hashTagObject.saveInBackground(new HashTagSaveCallback(this));
        }
    }
}
