/*
 * Handles the pre-redeem warning dialog: confirming opens the countdown dialog with the redeem
 * page, and cancelling dismisses the warning.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttalibrary.ui.DialogHelper;

class RedeemConfirmListener implements DialogHelper.DialogCallback {
    final RewardFragment fragment;

    RedeemConfirmListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.showCountdownDialog();
    }

    @Override
    public void onCancel() {
        fragment.confirmDialog.dismiss();
    }
}
