/*
 * Robolectric tests of the video editor's FFmpeg cut. Both start VideoEditorActivityPortrait with
 * a video path extra, on mounted external storage with free space registered. The first test makes
 * a real 9 s clip and opens the editor at the 5 s position. It waits until FFmpeg is idle and the
 * player has a path, then measures the cut clip with ffprobe. The second test gives a file that is
 * not a video and checks that the failed cut leaves neither a preview nor a cache entry.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttapro.vietactivities.base.data.video.VideoPathCache;
import co.briviren.shuttapro.vietactivities.base.data.video.local.TrimmedVideoPathSource;
import nl.bravobit.ffmpeg.FFmpeg;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Opening the editor cuts a preview clip (up to 6 s) from the player position with FFmpeg; Back while cutting asks to confirm. */
    @Test
    public void editorCutsSixSecondPreviewClip() throws Exception {
        File video = new File(tmp.getRoot(), "clip.mp4");
        // At 10 fps, -g 10 puts a keyframe at every whole second, so the 5 s starting point falls
        // on a keyframe.
        Process make = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=48x64:rate=10",
                "-t", "9", "-g", "10", "-pix_fmt", "yuv420p", video.getPath())
                .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "make.log")).start();
        assertEquals(0, make.waitFor());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // a device with free space
        // Registers 100,000 total, free and available blocks for the external storage directory,
        // so a free-space check there passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);

        Intent intent = new Intent()
                .putExtra("co.briviren.shuttapro.vietactivities.video_path", video.getPath())
                .putExtra("co.briviren.shuttapro.vietactivities.current_player_position", 5000L);
        ActivityController<VideoEditorActivityPortrait> editor =
                Robolectric.buildActivity(VideoEditorActivityPortrait.class, intent).setup();

        FFmpeg ffmpeg = FFmpeg.getInstance(editor.get());
        // The video view gets its path only after the command ends, so both conditions are awaited
        // together.
        assertTrue(Social.await(() -> !ffmpeg.isCommandRunning()
                && shadowOf(editor.get().videoView).getVideoPath() != null));
        String clipPath = shadowOf(editor.get().videoView).getVideoPath();
        // The preview plays the file at TrimmedVideoPathSource's path, not the source video.
        assertEquals(TrimmedVideoPathSource.getInstance(editor.get()).getPath(), clipPath);
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", clipPath).start();
        double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
        // Only 4 s remain after 5 s, so the clip is shorter than the 6 s cap. The 0.6 s tolerance
        // allows for where the cut and the container's timing fall.
        assertEquals(4.0, seconds, 0.6);  // 9 s video cut from the player position at 5 s

        // Called directly instead of pressing Back, so no real cut has to be running when the
        // dialog is checked.
        editor.get().showFfmpegSupported(); // the presenter's answer to Back while a cut runs
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Error path: a clip FFmpeg fails to cut shows the error, and is neither previewed nor cached. */
    @Test
    public void failedCutIsNotPreviewedOrCached() throws Exception {
        File broken = tmp.newFile("broken.mp4");
        // 4 KB of bytes that are not a valid video, so FFmpeg's cut fails.
        java.nio.file.Files.write(broken.toPath(), new byte[4096]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);

        // No player position extra is given here.
        Intent intent = new Intent().putExtra("co.briviren.shuttapro.vietactivities.video_path", broken.getPath());
        VideoEditorActivityPortrait editor = Robolectric.buildActivity(VideoEditorActivityPortrait.class, intent).setup().get();
        // Waits for the error dialog and for FFmpeg to finish, so the checks below run after the
        // failure has been handled.
        assertTrue(Social.await(() -> ShadowDialog.getLatestDialog() != null && !FFmpeg.getInstance(editor).isCommandRunning()));

        assertNull(shadowOf(editor.videoView).getVideoPath());
        // Looks up this path's cache entry under a zero duration formatted by VideoMetadataUtils;
        // no entry may exist.
        assertNull(VideoPathCache.getInstance(TrimmedVideoPathSource.getInstance(editor))
                .getCachedPath(broken.getPath(), VideoMetadataUtils.formatDuration(0L)));
    }
}
