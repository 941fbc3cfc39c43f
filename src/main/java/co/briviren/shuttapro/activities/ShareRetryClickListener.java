/*
 * Retry button of ShareActivity's save dialog. It calls saveImage again whatever the mode, then
 * dismisses saveDialog.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;

class ShareRetryClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareRetryClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.activity.saveImage();
        this.activity.saveDialog.dismiss();
    }
}
