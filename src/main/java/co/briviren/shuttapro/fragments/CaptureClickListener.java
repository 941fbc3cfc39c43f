/*
 * Capture button handler whose behaviour depends on the camera mode. In VIDEO mode the fragment's
 * cameraOff flag makes it a toggle. The first tap starts the timer, shows the fade overlay, builds
 * a new file and starts recording into it. The next tap restores the inactive button, hides the
 * overlay, cancels the timer, ends the fade animation and stops recording. In PICTURE mode it
 * builds a photo file, stores its path in mediaPath and asks the camera for a picture, which
 * CameraListener then writes to that file.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.R;

import java.io.File;

import timber.log.Timber;

class CaptureClickListener implements View.OnClickListener {

    final CameraFragment owner;

    CaptureClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (owner.cameraView.getMode()) {
            case VIDEO:
                Timber.d("onClick(): isVideo debug_photo");
                // cameraOff true means a recording is in progress, so this tap takes the stop
                // branch.
                if (owner.cameraOff) {
                    owner.recordButton.setBackground(owner.getResources().getDrawable(R.drawable.img_capture_inactive_72dp));
                    owner.fadeView.setVisibility(View.GONE);
                    // Both timer and fadeAnimator are null-checked before use.
                    if (owner.timer != null) {
                        owner.timer.cancel();
                    }
                    if (owner.fadeAnimator != null) {
                        owner.fadeAnimator.end();
                    }
                    owner.cameraView.stopVideo();
                    owner.cameraOff = false;
                } else {
                    owner.startTimer();
                    owner.fadeView.setVisibility(View.VISIBLE);
                    owner.recordButton.setBackground(owner.getResources().getDrawable(R.drawable.img_capture_active_72dp));

                    try {
                        // If building the file throws, videoFile keeps whatever value it held
                        // before this tap.
                        owner.videoFile = new File(CameraFragment.getVideoFolder(), CameraFragment.getVideoName());
                    } catch (Exception e) {
                        Timber.d("onClick(): output file doesnt exist debug_photo");
                    }

                    if (owner.videoFile != null) {
                        owner.mediaName = owner.videoFile.getAbsolutePath();
                        owner.cameraView.takeVideo(owner.videoFile);
                    } else {
                        Timber.d("onClick(): video file does not exist debug_photo");
                    }
                    // The flag is set even when no file was available and takeVideo was not
                    // called, so the next tap always takes the stop branch.
                    owner.cameraOff = true;
                }

                break;
            case PICTURE:
                Timber.d("debug_photo onClick(): isPicture %s", com.otaliastudios.cameraview.controls.Mode.PICTURE);
                        /* Store the picture as a file */
                try {
                    // CameraListener writes the picture to photoFile.
                    owner.photoFile = new File(CameraFragment.getPhotoFolder(), CameraFragment.getPhotoName());
                } catch (Exception e) {
                    Timber.d("debug_photo onClick(): exception %s", e.getMessage());
                }

                // As in the video branch, a failed file build leaves photoFile with its earlier
                // value.
                if (owner.photoFile != null) {
                    owner.mediaPath = owner.photoFile.getAbsolutePath();
                    owner.cameraView.takePicture();
                } else {
                    Timber.d("debug_photo onClick(): photo file does not exist");
                }

                break;
            // Any other camera mode ignores the tap.
            default:
                break;
        }
    }
}
