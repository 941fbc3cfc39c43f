/*
 * Appends each Photo that a Parse get query returns to a shared list; errors and null results are
 * dropped silently, so the list grows only on success.
 */
package co.briviren.shuttapro.storage;

import com.parse.GetCallback;
import com.parse.ParseException;

import co.briviren.shuttapro.model.Photo;

import java.util.List;

final class ResultCollectingCallback implements GetCallback<Photo> {
    final List results;

    ResultCollectingCallback(List results) {
        this.results = results;
    }

    @Override
    public void done(Photo photo, ParseException e) {
        if (e != null || photo == null) {
            return;
        }
        results.add(photo);
    }
}
