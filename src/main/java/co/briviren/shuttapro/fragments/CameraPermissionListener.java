/*
 * Dialog button handler that asks ActivityCompat for the camera permission group on behalf of the
 * profile editor's activity.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

import co.briviren.shuttapro.PermissionGroups;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final EditProfileFragment owner;

    CameraPermissionListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog,int which) {
        // Request code 2 tags this result. StoragePermissionListener uses 3, so the two results
        // can be told apart.
        androidx.core.app.ActivityCompat.requestPermissions(owner.getActivity(), PermissionGroups.cameraPermissions, 2);
    }
}
