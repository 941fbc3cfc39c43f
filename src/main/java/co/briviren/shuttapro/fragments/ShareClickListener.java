package co.briviren.shuttapro.fragments;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final EditProfileFragment owner;

    ShareClickListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.imageSourceDialog != null)
            owner.imageSourceDialog.dismiss();
        owner.checkStoragePermission(owner.getActivity());
    }
}
