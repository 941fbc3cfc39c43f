/*
 * Shows a "logging out" progress dialog, then starts Parse's background log-out;
 * LogOutCallbackImpl gets the same dialog and closes it when Parse answers.
 */
package co.briviren.shuttapro.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import co.briviren.shuttapro.R;

import com.parse.ParseUser;

public class LogoutHelper {

    public static void logOut(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.logging_out));
        dialog.show();
        ParseUser.logOutInBackground(new LogOutCallbackImpl(dialog, context));
    }
}
