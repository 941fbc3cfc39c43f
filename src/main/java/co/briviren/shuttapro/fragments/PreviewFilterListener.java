/*
 * Camera size selector that returns the input list itself, unfiltered, so the camera library
 * chooses from every size offered.
 */
package co.briviren.shuttapro.fragments;

import androidx.annotation.NonNull;

import java.util.List;

class PreviewFilterListener implements com.otaliastudios.cameraview.size.SizeSelector {

    final CameraFragment owner;

    PreviewFilterListener(CameraFragment owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    public List<com.otaliastudios.cameraview.size.Size> select(@NonNull List<com.otaliastudios.cameraview.size.Size> list) {
        return list;
    }
}
