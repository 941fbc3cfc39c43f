/*
 * Closes ShareActivity's login dialog when a dialog button is clicked, whichever button it was.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    DismissClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dismisses activity.loginDialog and ignores the dialog passed in.
        activity.loginDialog.dismiss();
    }
}
