/*
 * Click handler that flips the checked state of EditProfileFragment.privateAccountBtn on every
 * click: checked becomes unchecked, and unchecked becomes checked.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final EditProfileFragment owner;

    CheckBoxToggleListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (this.owner.privateAccountBtn.isChecked()) {
            this.owner.privateAccountBtn.setChecked(false);
        } else {
            this.owner.privateAccountBtn.setChecked(true);
        }
    }
}
