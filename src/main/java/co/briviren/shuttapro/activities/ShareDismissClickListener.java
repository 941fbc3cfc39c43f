/*
 * Dialog button handler that only dismisses ShareActivity's facebookRequiredDialog. Which button
 * was pressed is ignored.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;

class ShareDismissClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareDismissClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.activity.facebookRequiredDialog.dismiss();
    }
}
