/*
 * When a dialog is dismissed, this triggers back navigation in the activity of the owning
 * callback's fragment, and does nothing if that fragment is no longer attached.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttalibrary.ui.DialogHelper;

class BackDismissListener implements DialogHelper.DismissListener {
    final SavedCallback owner;

    BackDismissListener(SavedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
}
