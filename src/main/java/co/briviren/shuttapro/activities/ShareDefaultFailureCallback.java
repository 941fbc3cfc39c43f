/*
 * Passes a failed share to ShareActivity.onUploadResult with a null video key. The error message
 * is not used.
 */
package co.briviren.shuttapro.activities;

import com.parse.ParseException;

import co.briviren.shuttapro.callbacks.ErrorCallback;

final class ShareDefaultFailureCallback implements ErrorCallback {
    final ShareActivity activity;

    ShareDefaultFailureCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ParseException exception, String message) {
        activity.onUploadResult(exception, null);
    }
}
