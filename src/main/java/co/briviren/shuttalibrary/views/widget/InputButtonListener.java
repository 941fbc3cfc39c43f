/*
 * Forwards a click on the input dialog's button to the builder's option1Listener as
 * BUTTON_POSITIVE, reading the listener at click time. It does not dismiss the dialog; that is
 * left to the listener.
 */
package co.briviren.shuttalibrary.views.widget;

import android.content.DialogInterface;
import android.view.View;

class InputButtonListener implements View.OnClickListener {

    final BrivirenDialog.BrivirenDialogBuilder builder;
    final BrivirenDialog dialog;

    InputButtonListener(BrivirenDialog.BrivirenDialogBuilder builder, BrivirenDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.option1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
