package co.briviren.shuttapro.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final EditProfileFragment owner;

    ActionClickListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showImageSourceDialog();
    }
}
