/*
 * Sits in CameraView's package to reach package-level members: the view's listener list and the
 * Stub-based constructors of PictureResult and VideoResult. Tests build a JPEG picture result or a
 * video result for a file and hand it to those listeners.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.PictureFormat;

import java.io.File;
import java.util.List;

/** Stands in for the camera device: the results CameraView hands its listeners after a capture. */
public final class CameraViewTestAccess {
    private CameraViewTestAccess() {}

    public static List<CameraListener> listeners(CameraView view) {
        return view.mListeners;
    }

    public static PictureResult picture(byte[] jpeg) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        return new PictureResult(stub);
    }

    public static VideoResult video(File file) {
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.file = file;
        return new VideoResult(stub);
    }
}
