/*
 * Send handler for ShareActivity. It closes the options dialog if one exists, then starts the
 * Twitter login through startTwitterLogin.
 */
package co.briviren.shuttapro.activities;

import android.view.View;

class ShareSendClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSendClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.optionsDialog != null) {
            this.activity.optionsDialog.dismiss();
        }
        this.activity.startTwitterLogin();
    }
}
