/*
 * Drives CameraFragment through the camera library's listener and HomeActivity's permission flow,
 * then checks which activity each capture starts and what it is handed. A photo's bytes are
 * written to the photo folder and open ShareActivity with the file's URI. A recorded video opens
 * the landscape tool activity with its path and the video-taken flag, and home finishes. Granting
 * the camera tab's permission request 4 shows CameraFragment, and a 120x160 photo posted from the
 * share screen is saved with those dimensions.
 */
package co.briviren.shuttapro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraViewTestAccess;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.helpers.FfprobeRetriever;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.vietactivities.BrivirenToolActivityLandscape;

/**
 * FfprobeRetriever is installed as a Robolectric shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FfprobeRetriever.class)
public class CameraCaptureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // AppState.currentUser is static, so it is cleared here to keep one test's signed-in user
        // out of the next.
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * The photo the camera hands CameraFragment's listener is written to the photo folder and opens
     * ShareActivity with it; a recorded video opens the Briviren tool on it.
     */
    @Test
    public void takenPhotoOpensShareAndTakenVideoOpensTool() throws Exception {
        CameraFragment camera = CameraTestAccess.openCamera();
        FragmentActivity home = camera.requireActivity();
        // The test calls the first registered camera listener directly, in place of real camera
        // hardware.
        CameraListener listener = CameraViewTestAccess.listeners(camera.cameraView).get(0);

        camera.onScrollEnd(null, 1);                   // carousel "Photo"
        camera.recordButton.performClick();            // the device would now take the picture
        // Five bytes that begin with the JPEG start marker 0xFF 0xD8. The length check below
        // expects all 5 bytes to land in the file.
        listener.onPictureTaken(CameraViewTestAccess.picture(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        AtomicReference<Intent> share = new AtomicReference<>();
        // The share screen starts after background work, so the test polls for it. updateAndGet
        // keeps the first intent it finds, because getNextStartedActivity removes that intent from
        // the queue and a later poll would return null.
        assertTrue(Social.await(() -> share.updateAndGet(i -> i != null ? i : shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(ShareActivity.class.getName(), share.get().getComponent().getClassName());
        // The extra is a URI string, and its path names the written photo file.
        File photo = new File(Uri.parse(share.get().getStringExtra("co.briviren.shuttapro.vietactivities.string_uri")).getPath());
        assertEquals(CameraFragment.getPhotoFolder(), photo.getParentFile());
        assertEquals(5, photo.length());

        File video = new File(tmp.getRoot(), "rec.mp4");
        Process make = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10",
                "-t", "1", "-pix_fmt", "yuv420p", video.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), "make.log")).start();
        assertEquals(0, make.waitFor());
        // Unlike the photo, the video result is checked without waiting, so the tool's intent must
        // already be queued when onVideoTaken returns.
        listener.onVideoTaken(CameraViewTestAccess.video(video));
        Intent tool = shadowOf(home).getNextStartedActivity();
        assertEquals(BrivirenToolActivityLandscape.class.getName(), tool.getComponent().getClassName());
        assertEquals(video.getPath(), tool.getStringExtra("co.briviren.shuttapro.vietactivities.video_path"));
        assertTrue(tool.getBooleanExtra("co.briviren.shuttapro.vietactivities.from_video_taken_event", false));
        assertTrue(home.isFinishing());
    }

    /** A signed-in user without camera permission taps the Camera tab and grants request 4: the camera shows. */
    @Test
    public void grantingTheCameraTabsRequestShowsTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppLauncher.launch returns the launcher activity, which here is expected to be
        // HomeActivity.
        HomeActivity home = (HomeActivity) AppLauncher.launch(app);
        Social.signUp("grant");
        home.findViewById(R.id.navigation_home).performClick();
        home.findViewById(R.id.navigation_camera).performClick();
        assertEquals(4, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        home.onRequestPermissionsResult(4, asked, new int[asked.length]); // all PERMISSION_GRANTED (0)
        // The fragment appears only after the grant result has been handled, so the test polls for
        // it before checking that it is visible.
        assertTrue(Social.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.center_frame_home) instanceof CameraFragment));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.center_frame_home).isVisible());
    }

    /** A photo the camera takes is posted at its own size, not at the size of the share screen's preview. */
    @Test
    public void takenPhotoIsPostedAtItsOwnSize() throws Exception {
        CameraFragment camera = CameraTestAccess.openCamera();
        ParseUser me = Social.signUp("size");

        // Builds a real 120x160 JPEG, so the size the share screen posts can be compared with the
        // source photo.
        Intent share = CameraTestAccess.takePhoto(camera, 120, 160);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // Post is clicked only once the share screen's progress bar is gone, that is, after its
        // loading has finished.
        assertTrue(Social.await(() -> activity.findViewById(R.id.share_progress_bar).getVisibility() == View.GONE));
        activity.findViewById(R.id.share_post).performClick();

        // Counting only this user's photos keeps rows left by other users on the server out of the
        // count.
        ParseQuery<Photo> mine = ParseQuery.getQuery(Photo.class).whereEqualTo("user", me);
        assertTrue(Social.await(() -> mine.count() == 1));
        // The width and height are stored as strings, so they are compared as "120" and "160".
        assertEquals("120", mine.getFirst().getString("photoWidth"));
        assertEquals("160", mine.getFirst().getString("photoHeight"));
    }
}
