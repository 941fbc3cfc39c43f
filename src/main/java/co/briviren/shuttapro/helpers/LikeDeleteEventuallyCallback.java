/*
 * Completion for a queued like delete on the offline path; it behaves like the immediate delete
 * callback, reporting (true, false) on success and only logging failures.
 */
package co.briviren.shuttapro.helpers;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class LikeDeleteEventuallyCallback implements DeleteCallback{
    final LikeCallback owner;

    LikeDeleteEventuallyCallback(LikeCallback owner){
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
