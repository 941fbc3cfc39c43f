/*
 * Click handler that switches the owning camera fragment's camera between its front and back
 * lenses.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class CameraFlipClickListener implements View.OnClickListener {

    final CameraFragment owner;

    CameraFlipClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only FRONT switches to BACK; any other facing, BACK included, switches to FRONT.
        if (owner.cameraView.getFacing() == com.otaliastudios.cameraview.controls.Facing.FRONT) {
            owner.cameraView.setFacing(com.otaliastudios.cameraview.controls.Facing.BACK);
        } else {
            owner.cameraView.setFacing(com.otaliastudios.cameraview.controls.Facing.FRONT);
        }
    }
}
