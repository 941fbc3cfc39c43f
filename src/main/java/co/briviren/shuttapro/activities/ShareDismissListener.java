/*
 * Dialog button listener that dismisses ShareActivity's offlineDialog field, ignoring the pressed
 * button and the dialog argument.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareDismissListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.offlineDialog.dismiss();
    }
}
