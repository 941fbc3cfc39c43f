/*
 * Dismiss listener for ParseSaveCallback's success dialog. onDismiss is empty, so closing the
 * dialog triggers nothing else.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttalibrary.ui.DialogHelper;

class SuccessDismissListener implements DialogHelper.DismissListener {
    final ParseSaveCallback owner;

    SuccessDismissListener(ParseSaveCallback owner) {
        this.owner = owner;
    }

    public void onDismiss() {}
}
