/*
 * Forwards a click on the rating dialog's button to option1Listener as BUTTON_POSITIVE. The rating
 * is not passed, so the listener reads it through the builder's getRatingBar.
 */
package co.briviren.shuttalibrary.views.widget;

import android.content.DialogInterface;
import android.view.View;

class RatingButtonListener implements View.OnClickListener {

    final BrivirenDialog.BrivirenDialogBuilder builder;
    final BrivirenDialog dialog;

    RatingButtonListener(BrivirenDialog.BrivirenDialogBuilder builder, BrivirenDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.option1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
