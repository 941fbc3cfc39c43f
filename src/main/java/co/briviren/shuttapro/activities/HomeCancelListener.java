/*
 * Dialog button listener that dismisses the home activity's shared dialog field, not the dialog
 * argument; the pressed button is ignored.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
