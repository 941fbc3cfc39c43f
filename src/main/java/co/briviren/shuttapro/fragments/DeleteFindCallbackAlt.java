/*
 * Handles a Parse query result within a photo delete. Found objects are queued with
 * deleteEventually, pendingAction on the owner's owner rises by one, and
 * PhotoDetailFragment.onDeleteStepDone runs. On a query error it only logs, leaving the counter
 * unchanged.
 */
package co.briviren.shuttapro.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class DeleteFindCallbackAlt implements FindCallback<ParseObject> {
    final PhotoDeleteCallback owner;

    DeleteFindCallbackAlt(PhotoDeleteCallback owner) {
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
