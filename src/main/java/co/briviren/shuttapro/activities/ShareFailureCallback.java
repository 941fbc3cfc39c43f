package co.briviren.shuttapro.activities;

import com.parse.ParseException;

import co.briviren.shuttapro.callbacks.ErrorCallback;

/**
 * Forwards a Parse error to the activity along with the video url it belongs to; message is
 * ignored.
 */
final class ShareFailureCallback implements ErrorCallback {
    final ShareActivity activity;
    final String videoUrl;

    ShareFailureCallback(ShareActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onError(ParseException e, String message) {
        activity.onUploadResult(e, videoUrl);
    }
}
