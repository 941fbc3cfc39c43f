/*
 * Handles the result of saving the profile for EditProfileFragment. Once the fragment has lost its
 * context nothing happens, and the progress dialog is left open. On success a "saved" dialog
 * appears, and dismissing it navigates back through BackDismissListener. On failure the exception
 * message is shown in a dialog and the stack trace is printed.
 */
package co.briviren.shuttapro.fragments;

import android.app.ProgressDialog;

import co.briviren.shuttapro.R;

import co.briviren.shuttalibrary.ui.DialogHelper;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SavedCallback implements SaveCallback {
    final EditProfileFragment fragment;
    final ProgressDialog progressDialog;

    SavedCallback(EditProfileFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        if (this.fragment.getContext() != null) {
            this.progressDialog.dismiss();
            if (e == null) {
                new DialogHelper(this.fragment.getContext(), new BackDismissListener(this)).showSuccess(null, R.string.saved, false, false);
                return;
            }
            new DialogHelper(this.fragment.getContext()).showMessage(null, e.getMessage(), true, false);
            e.printStackTrace();
        }
    }
}
