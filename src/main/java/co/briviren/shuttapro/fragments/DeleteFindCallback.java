/*
 * Handles a Parse query result during a photo delete. On success it queues each found object with
 * deleteEventually, adds one to the owner's owner pendingAction counter and reports the step to
 * PhotoDetailFragment. An error is only logged and advances nothing.
 */
package co.briviren.shuttapro.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class DeleteFindCallback implements FindCallback<ParseObject> {
    final PhotoDeleteCallback owner;

    DeleteFindCallback(PhotoDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            for (ParseObject object : objects) {
                object.deleteEventually();
            }

            owner.owner.pendingAction++;

            PhotoDetailFragment.onDeleteStepDone(owner.owner);
        } else {
            timber.log.Timber.d("done(): exception: %s", e.getMessage());
        }
    }
}
