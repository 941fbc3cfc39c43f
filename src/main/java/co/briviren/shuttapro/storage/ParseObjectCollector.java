/*
 * Gathers the Photos fetched through Parse into a list that the caller supplies.
 */
package co.briviren.shuttapro.storage;

import com.parse.GetCallback;
import com.parse.ParseException;

import java.util.List;

import co.briviren.shuttapro.model.Photo;

/**
 * Stores the loaded ParseObject into the specified List.
 */
final class ParseObjectCollector implements GetCallback<Photo> {
    final List collected;

    ParseObjectCollector(List collected) {
        this.collected = collected;
    }

    @Override
    public void done(Photo parseObject, ParseException e) {
        // A fetch that fails or returns null adds nothing, so the list may end up shorter than the
        // number of requests.
        if (e == null && parseObject != null) {
            collected.add(parseObject);
        }
    }
}
