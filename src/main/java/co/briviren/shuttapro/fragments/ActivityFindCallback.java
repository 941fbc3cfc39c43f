package co.briviren.shuttapro.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Second step of PhotoFragment's delete: the Activity rows (likes, comments, reports) that point
 * at the deleted photo are queued with deleteEventually, so they go even while offline.
 */
class ActivityFindCallback implements FindCallback<ParseObject> {
    final DeleteCallbackHandler owner;

    ActivityFindCallback(DeleteCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            for (ParseObject object : objects) {
                object.deleteEventually();
            }
        } else {
            timber.log.Timber.d("done(): exception: %s", e.getMessage());
        }
    }
}
