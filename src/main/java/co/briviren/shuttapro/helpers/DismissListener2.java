package co.briviren.shuttapro.helpers;

import co.briviren.shuttalibrary.ui.DialogHelper;

/**
 * Dismiss listener of AuthHelper.showMessageDialog. The message only informs the user, so closing
 * it needs no further step.
 */
final class DismissListener2 implements DialogHelper.DismissListener {

    @Override
    public void onDismiss() {
    }
}
