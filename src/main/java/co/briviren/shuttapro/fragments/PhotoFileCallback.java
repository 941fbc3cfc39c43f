package co.briviren.shuttapro.fragments;

import android.net.Uri;

import java.io.File;

import n.a.b_2;

/**
 * Reports the saved photo file to CameraFragment's event listener.
 */
class PhotoFileCallback implements com.otaliastudios.cameraview.ga {

    final CameraListener owner;

    PhotoFileCallback(CameraListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(final File file) {
        b_2.a("onFileReady(): successful image file");
        // A null file only gets logged, and no event is sent.
        if (file != null) {
            try {

                File file1 = new File(file.getPath());
                Uri imageUri = Uri.fromFile(file1);
                String uri = imageUri.toString();

                if (uri != null) {
                    owner.owner.eventListener.onPhotoEvent("photo_taken_event", uri);
                } else {
                    b_2.a("onFileReady(): uri is null");
                }

            } catch (Exception e) {
                b_2.a("onFileReady(): uri exception %s", e.getMessage());
            }

        } else {
            b_2.a("onFileReady(): yikes your file is null");
        }
    }
}
