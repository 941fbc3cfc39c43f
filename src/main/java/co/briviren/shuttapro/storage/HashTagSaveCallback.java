/*
 * Completion handler for the background save started by HashTagCreator, which passes itself in. It
 * logs success at debug level and failure at error level with the exception message.
 */
package co.briviren.shuttapro.storage;

import com.parse.ParseException;
import com.parse.SaveCallback;

class HashTagSaveCallback implements SaveCallback {

    final HashTagCreator creator;

    HashTagSaveCallback(HashTagCreator creator) {
        this.creator = creator;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            timber.log.Timber.d("done(): create new hashTag successfully");
        } else {
            timber.log.Timber.e("done(): create new hashTag failed, exception: %s", e.getMessage());
        }
    }
}
