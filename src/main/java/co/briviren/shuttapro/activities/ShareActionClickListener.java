/*
 * Save handler for ShareActivity. It closes the options dialog if one exists, then saves the image
 * in photo mode and the video in video mode, and if both checks are true both saves run.
 */
package co.briviren.shuttapro.activities;

import android.view.View;

class ShareActionClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareActionClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.optionsDialog != null) {
            this.activity.optionsDialog.dismiss();
        }
        if (this.activity.isPhotoMode()) {
            this.activity.saveImage();
        }
        if (this.activity.isVideoMode()) {
            this.activity.saveVideo();
        }
    }
}
