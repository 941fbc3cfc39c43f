/*
 * Completes the background Parse log-out that LogoutHelper starts. It closes the progress dialog
 * first in both outcomes. On success it clears the logged-in preference and shows a success dialog
 * with FinishAffinityOnDismissListener attached; on failure it shows an error dialog.
 */
package co.briviren.shuttapro.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttalibrary.ui.DialogHelper;

import com.parse.LogOutCallback;
import com.parse.ParseException;

final class LogOutCallbackImpl implements LogOutCallback {

    final ProgressDialog dialog;
    final Context context;

    LogOutCallbackImpl(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void done(ParseException e) {
        dialog.dismiss();

        if (e == null) {

            // The flag is cleared only after Parse reports success, so a failed log-out leaves the
            // user marked as logged in.
            AppPreferences.setLogged(context, false);

            new DialogHelper(context, new FinishAffinityOnDismissListener(this))
                    .showSuccess(null, R.string.log_out_success, false, false);
        } else {

            new DialogHelper(context)
                    .showError(null, R.string.log_out_failed, true, false);
        }
    }
}
