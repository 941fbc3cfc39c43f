/*
 * Dialog callback for the cancel-processing warning: confirming cancels the presenter's processing
 * and then hides the progress overlay, while dismissing changes nothing.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttalibrary.ui.DialogHelper;

class ConfirmCancelListener implements DialogHelper.DialogCallback {

    final VideoEditorActivityBase activity;

    ConfirmCancelListener(VideoEditorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.cancelProcessing();
        activity.hideProgress();
    }

    @Override
    public void onCancel() {
        // Do nothing.
    }
}
