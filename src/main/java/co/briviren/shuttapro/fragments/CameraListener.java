/*
 * Camera event listener for CameraFragment. It logs camera errors and writes each taken picture to
 * the fragment's photoFile through a PhotoFileCallback. It also reports each finished video's path
 * to the fragment's event listener as a "video_taken_event".
 */
package co.briviren.shuttapro.fragments;

import androidx.annotation.NonNull;

import timber.log.Timber;

class CameraListener extends com.otaliastudios.cameraview.CameraListener {

    final CameraFragment owner;

    CameraListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraError(com.otaliastudios.cameraview.CameraException exception) {
        super.onCameraError(exception);
        Timber.d("onCameraError(): exceptions %s", exception.getMessage());
        // The message and the cause are logged separately, and the cause is passed as the
        // throwable so its stack trace reaches the log.
        Timber.d(exception.getCause(), "throwable onCameraError(): exceptions");
    }

    @Override
    public void onCameraOpened(com.otaliastudios.cameraview.CameraOptions value) {
        super.onCameraOpened(value);
    }

    @Override
    public void onPictureTaken(@NonNull com.otaliastudios.cameraview.PictureResult result) {
        // The file written here is the one the PICTURE branch of CaptureClickListener stored in
        // photoFile just before capture.
        result.toFile(owner.photoFile, new PhotoFileCallback(this));
    }

    @Override
    public void onVideoTaken(com.otaliastudios.cameraview.VideoResult result) {
        Timber.d("onVideoTaken(): result %s", result.getSize());
        // The path comes from the result's own file, not from the fragment's videoFile field.
        owner.eventListener.onVideoEvent("video_taken_event", result.getFile().getPath());
    }
}
