/*
 * Handles the buttons of the fragment's cancel-redeem warning dialog. Confirming stops the
 * countdown, closes the countdown dialog, then saves the reward on the UI thread; cancelling only
 * closes the warning.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttalibrary.ui.DialogHelper;

class RedeemCancelListener implements DialogHelper.DialogCallback {
    final RewardFragment fragment;

    RedeemCancelListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

        if (null != fragment.countdownTimer) {
            fragment.countdownTimer.cancel();
        }
        if (null != fragment.countdownDialog && fragment.countdownDialog.isShowing()) {
            fragment.countdownDialog.dismiss();

        }

        // Skipped when the fragment is detached, so the save never runs in that case.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new RewardReloadTask(this));
        }
    }

    @Override
    public void onCancel() {
        if (null != fragment.cancelDialog && fragment.cancelDialog.isShowing()) {
            fragment.cancelDialog.dismiss();
        }
    }
}
