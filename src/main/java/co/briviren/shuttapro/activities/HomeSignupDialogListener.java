/*
 * Same route as the login button: opens LoginSignupActivity with the anon_login_sign_up extra so
 * the signup fragment shows at once, then finishes home and dismisses its dialog.
 */
package co.briviren.shuttapro.activities;

import android.content.DialogInterface;
import android.content.Intent;

class HomeSignupDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeSignupDialogListener(HomeActivity activity) {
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
