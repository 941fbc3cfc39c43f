/*
 * Click handler that dismisses the dialog it was built with; OptionsBottomSheet attaches it to its
 * cancel icon.
 */
package co.briviren.shuttalibrary.views.widget;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final OptionsBottomSheet owner;
    final Dialog dialog;

    DismissOnClickListener(OptionsBottomSheet owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
