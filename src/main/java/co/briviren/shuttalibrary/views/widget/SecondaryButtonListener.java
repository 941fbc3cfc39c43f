package co.briviren.shuttalibrary.views.widget;

import android.view.View;

/**
 * Passes -1 just like the primary button, so a shared listener cannot tell the two buttons apart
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
        builder.option2Listener.onClick(dialog, -1);
    }
}
