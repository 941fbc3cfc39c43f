/*
 * Hides ShareActivity's progress bar as soon as the VideoPlayer reports that it is ready to play.
 */
package co.briviren.shuttapro.activities;

import android.view.View;

import co.briviren.shuttalibrary.ui.VideoPlayer;

final class ProgressHideListener implements VideoPlayer.ReadyCallback {
    final ShareActivity activity;

    ProgressHideListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
