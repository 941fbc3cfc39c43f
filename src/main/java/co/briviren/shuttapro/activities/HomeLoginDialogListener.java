/*
 * Sends the user from home to LoginSignupActivity with the anon_login_sign_up extra set, which
 * makes that screen open LoginSignupFragment directly, then finishes home and dismisses its
 * dialog.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;
import android.content.Intent;

class HomeLoginDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeLoginDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginSignupActivity.class);
        intent.putExtra("co.briviren.shuttapro.activities.anon_login_sign_up", true);
        activity.startActivity(intent);
        activity.finish();
        activity.dialog.dismiss();
    }
}
