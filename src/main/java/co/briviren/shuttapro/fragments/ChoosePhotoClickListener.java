/*
 * Click handler on EditProfileFragment that dismisses its image source dialog when one exists,
 * then starts the owner's storage permission check with the host activity.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class ChoosePhotoClickListener implements View.OnClickListener {
    final EditProfileFragment owner;

    ChoosePhotoClickListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.imageSourceDialog != null)
            owner.imageSourceDialog.dismiss();
        owner.checkStoragePermission(owner.getActivity());
    }
}
