package co.briviren.shuttapro.fragments;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final EditProfileFragment owner;

    CheckBoxToggleListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (this.owner.privateAccountSwitch.isChecked()) {
            this.owner.privateAccountSwitch.setChecked(false);
        } else {
            this.owner.privateAccountSwitch.setChecked(true);
        }
    }
}
