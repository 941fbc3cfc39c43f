/*
 * Parse save callback that logs an error with the exception message when a hashtag save fails.
 * Success is silent.
 */
package co.briviren.shuttapro.storage;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class HashTagErrorCallback implements SaveCallback {

    @Override
    public void done(ParseException e) {
        if (e != null) {
            timber.log.Timber.e("done(): create new hashTagObject failed, exception: %s", e.getMessage());
        }
    }
}
