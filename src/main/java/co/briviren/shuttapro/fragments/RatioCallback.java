/*
 * Handles a Parse query result by turning each object's nextPosition into a completed count and
 * writing it into completedText through the ratio string. A query error is only logged.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class RatioCallback implements FindCallback<ParseObject> {

    final CheckpointDetailFragment fragment;

    RatioCallback(CheckpointDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            for (ParseObject object : objects) {
                Number nextPosition = object.getNumber("nextPosition");
                if (nextPosition != null) {
                    // The completed count is nextPosition minus one, so nextPosition 5 gives "4".
                    // Each object overwrites the text, so the last one with a nextPosition wins.
                    String completed = Integer.toString(nextPosition.intValue() - 1);
                    String text = fragment.getString(R.string.ratio, new Object[]{completed});
                    fragment.completedText.setText(text);
                }
            }
        } else {
            timber.log.Timber.e("done(): ParseException %s", e.getMessage());
        }
    }
}
