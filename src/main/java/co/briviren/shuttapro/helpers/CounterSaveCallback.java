/*
 * Counts successful Parse saves in the shared static AuthHelper.mThreadDoneCount and opens home
 * for the owning task's activity once three have finished; a failed save shows its message in a
 * dialog instead.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

import co.briviren.shuttalibrary.ui.DialogHelper;

class CounterSaveCallback implements SaveCallback {
    final ProfilePictureTask owner;
    CounterSaveCallback(ProfilePictureTask owner){
        this.owner = owner;

    }

    public void done(ParseException e) {
        if(e == null) {
            AuthHelper.mThreadDoneCount++;

            // The test is equality, so only the third success navigates; a fourth success does
            // nothing.
            if(AuthHelper.mThreadDoneCount == 3)
                AuthHelper.goToHome(owner.activity);


        }else{
            new DialogHelper(owner.activity).showMessage(null,e.getMessage(),true,false);
        }
    }
}
