/*
 * Click handler that dismisses the image source dialog when present, then asks for camera
 * permission through EditProfileFragment's static helper with the host activity.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final EditProfileFragment owner;

    TakePhotoClickListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.imageSourceDialog != null)
            owner.imageSourceDialog.dismiss();
        EditProfileFragment.requestCameraPermission(owner, owner.getActivity());
    }
}
