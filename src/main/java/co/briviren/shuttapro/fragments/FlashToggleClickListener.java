/*
 * Click handler that toggles the flash between OFF and TORCH. It keeps the fragment's flashEnabled
 * flag in step, so the next tap picks the opposite mode.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class FlashToggleClickListener implements View.OnClickListener{

    final CameraFragment owner;

    FlashToggleClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.flashEnabled) {
            owner.cameraView.setFlash(com.otaliastudios.cameraview.controls.Flash.OFF);
            owner.flashEnabled = false;
        } else{
            // TORCH keeps the light on continuously instead of firing only at capture.
            owner.cameraView.setFlash(com.otaliastudios.cameraview.controls.Flash.TORCH);
            owner.flashEnabled = true;
        }
    }
}
