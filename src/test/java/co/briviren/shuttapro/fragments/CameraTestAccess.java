package co.briviren.shuttapro.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.otaliastudios.cameraview.CameraViewTestAccess;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.helpers.Social;

/** Setup shared by the camera and library tests. */
public final class CameraTestAccess {
    private CameraTestAccess() {}

    /**
     * Grants the camera permissions and moves home's navigator to the camera state, as HomeActivity does once
     * the camera tab's permission request (code 4) is granted.
     */
    public static CameraFragment openCamera() throws Exception {
        HomeActivity home = launchWithCamera();
        home.getOnboardingController().changeState(0, true);
        Social.await(() -> home.getSupportFragmentManager().findFragmentByTag("CAMERA") != null);
        return (CameraFragment) home.getSupportFragmentManager().findFragmentByTag("CAMERA");
    }

    /** Grants the camera permissions and starts the app from its launcher. */
    public static HomeActivity launchWithCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return (HomeActivity) AppLauncher.launch(app);
    }


    /** Takes a width x height JPEG photo as the camera hands it to CameraFragment; returns the intent it starts (null if none). */
    public static Intent takePhoto(CameraFragment camera, int width, int height) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.onScrollEnd(null, 1);                   // carousel "Photo"
        camera.recordButton.performClick();
        CameraViewTestAccess.listeners(camera.cameraView).get(0).onPictureTaken(CameraViewTestAccess.picture(jpeg.toByteArray()));
        AtomicReference<Intent> share = new AtomicReference<>();
        Social.await(() -> share.updateAndGet(i -> i != null ? i : shadowOf(camera.requireActivity()).getNextStartedActivity()) != null);
        return share.get();
    }
}
