/*
 * Handles taps on a titled settings row. It matches the bound item's title against string
 * resources and runs the first match: edit profile, rate, contact us, terms of service, FAQ,
 * mission terms, or log out. A title that matches none of them does nothing. The contact-us branch
 * builds the feedback dialog and keeps both the dialog and its input on the holder, so
 * ContactDialogClickListener can send the text later.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.LogoutHelper;

class SettingsClickListener implements View.OnClickListener {
        final SettingsAdapter.SettingsItemHolder holder;

        SettingsClickListener(SettingsAdapter.SettingsItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Titles are compared with resources resolved from the tapped view's context, so the
            // list's titles must come from these same string resources.
            if (holder.item.getTitle().equals(view.getContext().getString(R.string.edit_profile))) {
                holder.openEditProfile(view.getContext());
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.rate_briviren))) {
                holder.openStore(view.getContext());
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.contact_us))) {
                BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(view.getContext());
                builder.setTitle(view.getContext().getString(R.string.contact_us));
                builder.setMessage(view.getContext().getString(R.string.contact_us_message));
                builder.setOption1(view.getContext().getString(R.string.submit), new ContactDialogClickListener(this, view));

                // The dialog and its input are stored before show(), replacing any from an earlier
                // tap. Submit then reads whichever input is stored at that moment.
                holder.feedbackDialog = builder.createDialog(3);
                holder.feedbackInput = builder.getInputField();
                holder.feedbackDialog.show();
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.terms_of_service))) {
                holder.openWebPage(view.getContext(), "http://photos.example/tos.html");
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.faq))) {
                holder.openWebPage(view.getContext(), "http://photos.example/faq");
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.mission_tc))) {
                holder.openWebPage(view.getContext(), "http://photos.example/#missions-section");
            }
            else if (holder.item.getTitle().equals(view.getContext().getString(R.string.log_out))) {
                LogoutHelper.logOut(view.getContext());
            }
        }
    }
