/*
 * A SaveCallback that does nothing, so every save result and error is dropped.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class EmptySaveCallback implements SaveCallback{
    @Override
    public void done(ParseException e) {

    }
}
