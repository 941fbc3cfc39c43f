/*
 * Same route to LoginSignupActivity with the anon_login_sign_up extra as the login-dialog handler,
 * but it is used from the save dialog. It starts login, finishes ShareActivity, then dismisses
 * saveDialog.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ShareLoginDismissListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareLoginDismissListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        Intent loginIntent = new Intent(this.activity, LoginSignupActivity.class);
        loginIntent.putExtra("co.briviren.shuttapro.activities.anon_login_sign_up", true);
        this.activity.startActivity(loginIntent);
        this.activity.finish();
        this.activity.saveDialog.dismiss();
    }
}
