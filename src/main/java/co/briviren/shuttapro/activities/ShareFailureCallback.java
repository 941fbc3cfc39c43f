/*
 * Passes a failed share to ShareActivity.onUploadResult together with the key of the video it
 * concerns. The message text is ignored.
 */
package co.briviren.shuttapro.activities;

import com.parse.ParseException;

import co.briviren.shuttapro.callbacks.ErrorCallback;

final class ShareFailureCallback implements ErrorCallback {
    final ShareActivity activity;
    final String videoKey;

    ShareFailureCallback(ShareActivity activity, String videoKey) {
        this.activity = activity;
        this.videoKey = videoKey;
    }

    @Override
    public void onError(ParseException e, String message) {
        activity.onUploadResult(e, videoKey);
    }
}
