/*
 * Completion for saving a new follow Activity: on success it reports (follow, true) to the owner's
 * listener, meaning the follow now exists; a failed save is only logged and the listener is not
 * called.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

import co.briviren.shuttapro.callbacks.DualBooleanCallback;

class FollowSaveCallback implements SaveCallback{
    final FollowCallback owner;

    FollowSaveCallback(FollowCallback owner){
        this.owner = owner;
    }

    @Override
    public void done(ParseException exception) {
        if(exception != null){
            timber.log.Timber.d("done(): exception: %s",exception.getMessage());
            return;
        }
        DualBooleanCallback listener = owner.listener;
        if(listener != null)
            listener.onBooleans(owner.follow, true);
    }
}
