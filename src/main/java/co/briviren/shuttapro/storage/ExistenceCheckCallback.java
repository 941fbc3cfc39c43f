/*
 * Tells a BooleanCallback whether a Parse get query found an object: true only with no error and a
 * non-null object, false in every other case, and nothing at all when the callback is null.
 */
package co.briviren.shuttapro.storage;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import co.briviren.shuttapro.callbacks.BooleanCallback;

final class ExistenceCheckCallback implements GetCallback<ParseObject> {
    final BooleanCallback callback;

    ExistenceCheckCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (callback != null) {
            if (e == null && object != null) {
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }
    }
}
