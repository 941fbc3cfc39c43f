/*
 * Completion for deleting a follow Activity: on success it tells the owner's listener (follow,
 * false), meaning the follow is gone; a failure is only logged, so the listener hears nothing.
 */
package co.briviren.shuttapro.helpers;

import com.parse.DeleteCallback;
import com.parse.ParseException;

import co.briviren.shuttapro.callbacks.DualBooleanCallback;

class FollowDeleteCallback implements DeleteCallback{
    final FollowCallback owner;

    FollowDeleteCallback(FollowCallback owner){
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
            listener.onBooleans(owner.follow, false);
    }
}
