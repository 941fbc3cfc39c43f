package co.briviren.shuttapro.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * On success every found object is queued with deleteEventually, then initAdapter goes up by one
 * and the photos reload. On failure it only logs and does not reload.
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
            owner.owner.initAdapter = owner.owner.initAdapter + 1;
            PhotoDetailFragment.reloadPhotos(owner.owner);
        } else {
            n.a.b_2.a("done(): exception: %s", e.getMessage());
        }
    }
}
