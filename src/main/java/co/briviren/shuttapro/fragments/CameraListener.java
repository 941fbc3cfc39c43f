package co.briviren.shuttapro.fragments;

import androidx.annotation.NonNull;

import n.a.b_2;

/**
 * Handles camera callbacks for CameraFragment.
 */
class CameraListener extends com.otaliastudios.cameraview.D {

    final CameraFragment owner;

    CameraListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.otaliastudios.cameraview.C exception) {
        super.a(exception);
        b_2.a("onCameraError(): exceptions %s", exception.getMessage());
        b_2.a(exception.getCause(), "throwable onCameraError(): exceptions");
    }

    @Override
    public void a(com.otaliastudios.cameraview.G value) {
        super.a(value);
    }

    @Override
    public void a(@NonNull com.otaliastudios.cameraview.Ia result) {
        // The file written here is the one the PICTURE branch of CaptureClickListener stored in
        // videoFolder just before capture.
        result.a(owner.videoFolder, new PhotoFileCallback(this));
    }

    @Override
    public void a(com.otaliastudios.cameraview.pb result) {
        b_2.a("onVideoTaken(): result %s", result.c());
        // Reports the recorded video's file path as "video_taken_event".
        owner.eventListener.onVideoEvent("video_taken_event", result.b().getPath());
    }
}
