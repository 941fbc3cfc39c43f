/*
 * Receives the outcome of a Facebook share started from ShareActivity. Success, cancel and error
 * all return without changing any state.
 */
package co.briviren.shuttapro.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class FacebookShareCallback implements FacebookCallback<com.facebook.share.Sharer.Result> {
    final ShareActivity activity;

    FacebookShareCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.facebook.share.Sharer.Result result) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException exception) {
    }
}
