/*
 * Runs when the terms checkbox changes. It sets the box's selected or unselected drawable, then
 * disables the submit button with the white_70 color in both cases. It then re-enables the button
 * with a white background when privacy is also checked. Its result matches PrivacyCheckListener,
 * so submit works only while both boxes are checked.
 */
package co.briviren.shuttapro.fragments;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import co.briviren.shuttapro.R;

class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MissionTermsFragment owner;
    final CheckBox termsBox;
    final Button submitButton;
    final CheckBox privacyBox;

    TermsCheckListener(MissionTermsFragment owner, CheckBox termsBox, Button submitButton,
            CheckBox privacyBox) {
        this.owner = owner;
        this.termsBox = termsBox;
        this.submitButton = submitButton;
        this.privacyBox = privacyBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean termsChecked) {
        // Update the terms icon and keep submit disabled.
        if (termsBox.isChecked()) {
            termsBox.setButtonDrawable(R.drawable.img_toc_checkbox_selected_small);
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white_70));
        } else {
            termsBox.setButtonDrawable(R.drawable.img_toc_checkbox_unselected_small);
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white_70));
        }

        // Both checked.
        if (termsBox.isChecked() && privacyBox.isChecked()) {
            submitButton.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white));
            submitButton.setEnabled(true);
        }
    }
}
