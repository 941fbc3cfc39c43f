package co.briviren.shuttapro.activities;

import co.briviren.shuttapro.R;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import co.briviren.shuttalibrary.ui.DialogHelper;

/**
 * Follows an S3 upload for ShareActivity. On completion it shows the video and posts its key and
 * url. It reports progress as a percentage, and on error it shows a dialog.
 */
final class UploadListener implements TransferListener {
    final ShareActivity activity;
    final String key;
    final String url;

    UploadListener(ShareActivity activity, String key, String url) {
        this.activity = activity;
        this.key = key;
        this.url = url;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only COMPLETED triggers the post. Every other state is ignored.
        if (TransferState.COMPLETED == state) {
            activity.showVideo();
            activity.postVideoWithUrl(key, url);
        }
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {
        // Casting to float before dividing avoids integer truncation. For example, 512 of 2048
        // bytes gives 0.25 × 100 = 25.
        activity.setProgress((float) current / total * 100);
    }

    @Override
    public void onError(int id, Exception ex) {
        new DialogHelper(activity).showError(
                null,
                R.string.error_upload_video,
                true,
                false
        );
        // The video is shown again after the error dialog, so the screen does not stay in its
        // uploading state.
        activity.showVideo();
    }
}
