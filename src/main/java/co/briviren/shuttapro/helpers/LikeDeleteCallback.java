/*
 * Completion for an immediate like delete: on success it tells the owner's listener (true, false),
 * meaning the like is gone; a failure is only logged and the listener hears nothing.
 */
package co.briviren.shuttapro.helpers;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class LikeDeleteCallback implements DeleteCallback{
    final LikeCallback owner;

    LikeDeleteCallback(LikeCallback owner){
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        if(e == null){
            if(owner.listener != null)
                owner.listener.onBooleans(true, false);

        }else{
            timber.log.Timber.d("delete done(): exception: %s",e.getMessage());
        }


    }
}
