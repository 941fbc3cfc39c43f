/*
 * Forwards a click on the type 1 dialog's first option to the builder's option1Listener as
 * BUTTON_POSITIVE, reading the listener at click time. The dialog stays open unless that listener
 * dismisses it.
 */
package co.briviren.shuttalibrary.views.widget;

import android.content.DialogInterface;
import android.view.View;

class PrimaryButtonListener implements View.OnClickListener {

    final BrivirenDialog.BrivirenDialogBuilder builder;
    final BrivirenDialog dialog;

    PrimaryButtonListener(BrivirenDialog.BrivirenDialogBuilder builder, BrivirenDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.option1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
