/*
 * Completes a background Parse logout started from FacebookLoginCallback by also logging out
 * locally, but only when the background call reported no error.
 */
package co.briviren.shuttapro.activities;

import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class LogOutDoneCallback implements LogOutCallback {
    final FacebookLoginCallback activity;

    LogOutDoneCallback(FacebookLoginCallback activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException err) {
        if(err == null){
            ParseUser.logOut();
        }
    }
}
