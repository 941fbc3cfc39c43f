/*
 * When the dialog is dismissed, closes the owner's HomeActivity and the activities beneath it in
 * its task that share its affinity. owner.context must be a HomeActivity.
 */
package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttalibrary.ui.DialogHelper;

class FinishAffinityOnDismissListener implements DialogHelper.DismissListener {
    final LogOutCallbackImpl owner;

    FinishAffinityOnDismissListener(LogOutCallbackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        ((HomeActivity)owner.context).finishAffinity();
    }
}
