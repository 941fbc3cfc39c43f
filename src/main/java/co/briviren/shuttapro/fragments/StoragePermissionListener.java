/*
 * Dialog button handler that requests the storage permission group for the profile editor's
 * activity. Request code 3 keeps its result apart from the camera request's code 2.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

import co.briviren.shuttapro.PermissionGroups;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    final EditProfileFragment owner;

    StoragePermissionListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog,int which) {
        androidx.core.app.ActivityCompat.requestPermissions(owner.getActivity(), PermissionGroups.storagePermissions, 3);
    }
}
