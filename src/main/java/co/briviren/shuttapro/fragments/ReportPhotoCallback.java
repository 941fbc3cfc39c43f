/*
 * Finishes a photo report save. The progress dialog is dismissed first in every case. On success a
 * dialog shows report_photo_message; on failure the error message is only logged and nothing is
 * shown to the user.
 */
package co.briviren.shuttapro.fragments;

import android.app.ProgressDialog;

import co.briviren.shuttapro.R;

import co.briviren.shuttalibrary.ui.DialogHelper;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ReportPhotoCallback implements SaveCallback {
    final ProgressDialog progressDialog;
    final PhotoDetailFragment fragment;

    ReportPhotoCallback(PhotoDetailFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void done(ParseException e) {
        this.progressDialog.dismiss();
        if (e == null) {
            new DialogHelper(this.fragment.getContext()).showSuccess(null, R.string.report_photo_message, false, false);
        } else {
            timber.log.Timber.d("done(): error report: %s", e.getMessage());
        }
    }

}
