/*
 * Submit handler for the contact dialog that SettingsClickListener builds. It dismisses the
 * feedback dialog if it is still showing, then has the settings row holder send the typed text
 * using the tapped row's context.
 */
package co.briviren.shuttapro.adapters;

import android.content.DialogInterface;
import android.view.View;

class ContactDialogClickListener implements DialogInterface.OnClickListener {
        final SettingsClickListener holder;
        final View view;

        ContactDialogClickListener(SettingsClickListener holder, View view) {
            this.holder = holder;
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
            if (holder.holder.feedbackDialog != null && holder.holder.feedbackDialog.isShowing()) {
                holder.holder.feedbackDialog.dismiss();
            }

            holder.holder.sendFeedback(view.getContext());
        }
    }
