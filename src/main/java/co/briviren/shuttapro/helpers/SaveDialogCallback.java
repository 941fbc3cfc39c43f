/*
 * Finishes a save that shows a progress dialog. On success it calls the listener, on failure it
 * logs the message and cause, and in both cases it dismisses the dialog. When context is null
 * nothing happens, not even the dismiss.
 */
package co.briviren.shuttapro.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.parse.ParseException;
import com.parse.SaveCallback;

import co.briviren.shuttapro.callbacks.SimpleCallback;

final class SaveDialogCallback implements SaveCallback {
    final Context context;
    final SimpleCallback listener;
    final ProgressDialog dialog;

    SaveDialogCallback(Context context, SimpleCallback listener,
                       ProgressDialog dialog){
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void done(ParseException e) {
        if(context != null) {
            if (e == null) {
                if (listener != null)
                    listener.onDone();

            } else {
                timber.log.Timber.e("done(): error %s cause %s", e.getMessage(), e.getCause());

            }
            dialog.dismiss();
        }
    }
}
