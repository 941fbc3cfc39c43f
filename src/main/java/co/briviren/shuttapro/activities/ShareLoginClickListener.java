/*
 * Login button of ShareActivity's login dialog. It opens LoginSignupActivity with the
 * anon_login_sign_up extra set, finishes ShareActivity, then dismisses loginDialog; finish() only
 * schedules the close, so the dismiss still runs.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ShareLoginClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareLoginClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        Intent loginIntent = new Intent(this.activity, LoginSignupActivity.class);
        loginIntent.putExtra("co.briviren.shuttapro.activities.anon_login_sign_up", true);
        this.activity.startActivity(loginIntent);
        this.activity.finish();
        this.activity.loginDialog.dismiss();
    }
}
