/*
 * Click handler that opens EditProfileFragment's image source dialog; the clicked view is ignored.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class ProfileImageClickListener implements View.OnClickListener {
    final EditProfileFragment owner;

    ProfileImageClickListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showImageSourceDialog();
    }
}
