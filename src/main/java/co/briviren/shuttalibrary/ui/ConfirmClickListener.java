/*
 * Handles the "yes" button of a yes/no dialog from DialogHelper.buildWarningDialog by telling the
 * optional callback about the confirm and then closing the helper's dialog.
 */
package co.briviren.shuttalibrary.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final DialogHelper owner;
    final DialogHelper.DialogCallback callback;

    ConfirmClickListener(final DialogHelper owner, final DialogHelper.DialogCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is allowed; the click then only closes the dialog.
        if (callback != null) {
            callback.onConfirm();
        }
        owner.dismissDialog(owner.dialog);
    }
}
