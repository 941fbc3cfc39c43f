/*
 * Completion callback that BaseActivity passes to NetworkHelper; onComplete has an empty body, so
 * connectivity changes trigger no action here.
 */
package co.briviren.shuttapro.activities;

import co.briviren.shuttapro.callbacks.CompletionCallback;

/**
 * Handling network changes
 */
class NetworkChangeListener implements CompletionCallback {
    final BaseActivity activity;

    NetworkChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
