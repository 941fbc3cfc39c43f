package co.briviren.shuttalibrary.views.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the negative-button value, so a shared listener can tell the two buttons apart
 * by which.
 */
class SecondaryButtonListener implements View.OnClickListener {

    final BrivirenDialog.BrivirenDialogBuilder builder;
    final BrivirenDialog dialog;

    SecondaryButtonListener(BrivirenDialog.BrivirenDialogBuilder builder, BrivirenDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.option2Listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
