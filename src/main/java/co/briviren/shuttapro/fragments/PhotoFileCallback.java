/*
 * Receives the saved picture file from the camera library. It passes the file's URI string to
 * CameraFragment's event listener as a "photo_taken_event".
 */
package co.briviren.shuttapro.fragments;

import android.net.Uri;

import java.io.File;

import timber.log.Timber;

class PhotoFileCallback implements com.otaliastudios.cameraview.FileCallback {

    final CameraListener owner;

    PhotoFileCallback(CameraListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(final File file) {
        Timber.d("onFileReady(): successful image file");
        // A null file is only logged, and no event is sent.
        if (file != null) {
            try {

                File file1 = new File(file.getPath());
                Uri imageUri = Uri.fromFile(file1);
                String uri = imageUri.toString();

                if (uri != null) {
                    owner.owner.eventListener.onPhotoEvent("photo_taken_event", uri);
                } else {
                    Timber.d("onFileReady(): uri is null");
                }

            } catch (Exception e) {
                Timber.d("onFileReady(): uri exception %s", e.getMessage());
            }

        } else {
            Timber.d("onFileReady(): yikes your file is null");
        }
    }
}
