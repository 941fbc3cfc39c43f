/*
 * Handles the OK button of a success dialog. It closes the helper's current dialog, notifies the
 * optional DismissListener, and finishes the host Activity when the dialog was built with
 * finishActivity set.
 */
package co.briviren.shuttalibrary.ui;

import android.content.DialogInterface;

class SuccessOkClickListener implements DialogInterface.OnClickListener {

    final DialogHelper owner;
    final boolean finishActivity;

    SuccessOkClickListener(final DialogHelper owner, final boolean finishActivity) {
        this.owner = owner;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog(owner.dialog);
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
        // Finishing comes last, after the dialog is gone and the listener has run.
        if (finishActivity) {
            owner.finishActivity(owner.context);
        }
    }
}
