/*
 * Sends the user back to HomeActivity when a DialogHelper dialog is dismissed, and closes
 * ShareActivity.
 */
package co.briviren.shuttapro.activities;

import android.content.Intent;

import co.briviren.shuttalibrary.ui.DialogHelper;

final class HomeRedirectListener implements DialogHelper.DismissListener {
    final ShareActivity activity;

    HomeRedirectListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // If the activity is already finishing, nothing happens, so no second home screen is
        // launched.
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, HomeActivity.class);
            // CLEAR_TOP reuses an existing HomeActivity in the task and drops the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The activity adds its own data to the intent before it is sent.
            activity.prepareHomeIntent(intent);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
