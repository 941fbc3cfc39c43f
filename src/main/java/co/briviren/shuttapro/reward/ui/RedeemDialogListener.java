/*
 * Dismiss listener whose onDismiss takes no action.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttalibrary.ui.DialogHelper;

class RedeemDialogListener implements DialogHelper.DismissListener {
    public void onDismiss() {}
}
