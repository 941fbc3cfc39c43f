/*
 * Runs when the privacy checkbox changes. It reads both checkboxes directly instead of using the
 * passed flag. The submit button is enabled with a white background only when the terms and
 * privacy boxes are both checked. Otherwise it is disabled with the white_70 color. The terms box
 * drawable is also updated to match its checked state.
 */
package co.briviren.shuttapro.fragments;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import co.briviren.shuttapro.R;

class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MissionTermsFragment owner;
    final CheckBox termsBox;
    final CheckBox privacyBox;
    final Button submitButton;

    PrivacyCheckListener(MissionTermsFragment owner, CheckBox termsBox, CheckBox privacyBox,
            Button submitButton) {
        this.owner = owner;
        this.termsBox = termsBox;
        this.privacyBox = privacyBox;
        this.submitButton = submitButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean privacyChecked) {
        // Terms checked.
        if (termsBox.isChecked()) {
            termsBox.setButtonDrawable(R.drawable.img_toc_checkbox_selected_small);
        }

        // Both checked.
        if (privacyBox.isChecked() && termsBox.isChecked()) {
            submitButton.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white));
            submitButton.setEnabled(true);
        } else {    // One is unchecked.
            // The terms drawable is reset here only when terms is the unchecked box, not when only
            // privacy is unchecked.
            if (!termsBox.isChecked()) {
                termsBox.setButtonDrawable(R.drawable.img_toc_checkbox_unselected_small);
            }
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white_70));
        }
    }
}
