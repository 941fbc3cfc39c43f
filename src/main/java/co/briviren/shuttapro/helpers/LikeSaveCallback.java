/*
 * Completion for an immediate like save: on success it tells the owner's listener (true, true),
 * meaning the like now exists; a failure is only logged, so the listener is not called.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

class LikeSaveCallback implements SaveCallback{
    final LikeCallback owner;

    LikeSaveCallback(LikeCallback owner){
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            if(owner.listener != null)
                owner.listener.onBooleans(true, true);
        } else {
            timber.log.Timber.d("saveAdjustment done(): exception: %s",e.getMessage());
        }
    }
}
