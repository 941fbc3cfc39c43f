/*
 * Dismisses the fragment's successDialog when a dialog button is clicked; the dialog passed to
 * onClick is not used.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MiniGameFragment fragment;
    DialogDismissListener(MiniGameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Requires successDialog to be non-null when the button is clicked.
        fragment.successDialog.dismiss();
    }
}
