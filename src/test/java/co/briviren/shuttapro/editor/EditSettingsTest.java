/*
 * Runs EditSettings.process on a real one-second clip made by the host's ffmpeg and checks the
 * frame it grabs: a JPEG in the camera photo folder, rotated by "90". Processing runs on a worker
 * thread while the test thread pumps Robolectric's paused main looper, because the processing
 * reports its results there. A throwable on the worker is kept in an AtomicReference and asserted
 * null once the worker has stopped or the wait has run out.
 */
package co.briviren.shuttapro.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import co.briviren.shuttapro.fragments.CameraFragment;

@RunWith(RobolectricTestRunner.class)
public class EditSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** The capture button's ProcessTask grabs the frame at the player position, turned upright. */
    @Test
    public void grabsOneUprightJpegFrameIntoThePhotoFolder() throws Exception {
        File video = new File(tmp.getRoot(), "clip.mp4");
        // Builds a 64x48, 10 fps, one-second clip from ffmpeg's lavfi test source. This needs
        // /usr/bin/ffmpeg on the host; a non-zero exit code fails the test here, and the tool's
        // output goes to make.log.
        Process make = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10",
                "-t", "1", "-pix_fmt", "yuv420p", video.getPath())
                .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "make.log")).start();
        assertEquals(0, make.waitFor());

        // ProcessTask.doInBackground runs process off the main thread; FFmpeg reports on the main
        // looper, which this test thread drives.
        EditSettings settings = new EditSettings();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                // The arguments are the application context, the clip path, the position to grab
                // (500_000L) and the rotation "90".
                settings.process(RuntimeEnvironment.getApplication(), video.getPath(), 500_000L, "90");
            } catch (Throwable t) {
                // Any throwable, assertion errors included, is kept here instead of dying with the
                // thread, and it is checked after the loop.
                error.set(t);
            }
        });
        worker.start();
        // Idles the main looper every 10 ms until the worker ends or 20 s pass. The timeout alone
        // does not fail the test; the assertions below do.
        for (long end = System.currentTimeMillis() + 20_000; worker.isAlive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNull(error.get());
        // The output path is read only after the worker has stopped, so it reflects the finished
        // process call.
        File frame = new File(settings.getOutputPath());
        assertEquals(CameraFragment.getPhotoFolder(), frame.getParentFile());
        assertTrue(frame.getName().endsWith(".jpg"));
        BufferedImage image = ImageIO.read(frame);
        assertEquals(48, image.getWidth());   // rotated by "90": 64x48 becomes 48x64
        assertEquals(64, image.getHeight());
    }
}
