package co.briviren.shuttapro.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * On success every found object is queued with deleteEventually, then pendingAction goes up by one
 * and the fragment checks whether the delete is complete. On failure it only logs.
 */
class DeleteObjectsCallback implements FindCallback<ParseObject> {
    final PhotoDeleteCallback owner;

    DeleteObjectsCallback(PhotoDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            for (ParseObject parseObject : list) {
                parseObject.deleteEventually();
            }
            owner.owner.pendingAction++;
            PhotoDetailFragment.onDeleteStepDone(owner.owner);
        } else {
            timber.log.Timber.d("done(): exception: %s", e.getMessage());
        }
    }
}
