/*
 * Robolectric test of picking a video from the device library through the camera screen. It makes
 * a real 3-second video with the system ffmpeg and serves its path from VideoStore, registered
 * under the MediaStore authority. It then opens the camera and switches the carousel to its first
 * entry, and waits for the picker grid to show one tile. It taps the tile and then its preview,
 * and checks that the tool activity is started with the video's path.
 */
package co.briviren.shuttapro.vietactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.CameraTestAccess;
import co.briviren.shuttapro.helpers.FfprobeRetriever;
import co.briviren.shuttapro.helpers.Social;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FfprobeRetriever.class)
public class MediaPickerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static because Robolectric creates VideoStore itself, so the test hands the provider the
     * path through this field. It must be set before the provider is queried.
     */
    static File libraryVideo;

    /** The device's MediaStore: one video. */
    public static class VideoStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort order. Every query returns the same
         * single row, whose DATA column holds the video's path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.VideoColumns.DATA});
            cursor.addRow(new Object[]{libraryVideo.getPath()});
            return cursor;
        }
        /**
         * The picker only queries, so the remaining operations return null or 0 and change
         * nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Camera carousel "Library" lists the MediaStore videos; tapping one and its preview opens the tool. */
    @Test
    public void libraryVideoTapOpensTool() throws Exception {
        libraryVideo = new File(tmp.getRoot(), "holiday.mp4");
        // Needs ffmpeg at /usr/bin. lavfi's testsrc generates a 3 s, 48×64, 10 fps clip. Output
        // goes to a log file, with stderr merged into it, so the child process cannot block on a
        // full pipe.
        Process make = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=48x64:rate=10",
                "-t", "3", "-pix_fmt", "yuv420p", libraryVideo.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), "make.log")).start();
        assertEquals(0, make.waitFor());
        // Registering under MediaStore.AUTHORITY routes the app's media queries to VideoStore
        // instead of the device's own store.
        Robolectric.buildContentProvider(VideoStore.class).create(MediaStore.AUTHORITY);

        CameraFragment camera = CameraTestAccess.openCamera();
        FragmentActivity home = camera.requireActivity();
        camera.onScrollEnd(null, 0);                   // carousel "Library"
        // The grid view does not exist until the picker is shown, so the null check comes before
        // the child count. One child matches VideoStore's single row.
        assertTrue(Social.await(() -> home.findViewById(R.id.act_media_picker_recyclerView) != null
                && ((RecyclerView) home.findViewById(R.id.act_media_picker_recyclerView)).getChildCount() == 1));
        RecyclerView grid = home.findViewById(R.id.act_media_picker_recyclerView);
        View tile = grid.getChildAt(0);
        // The 3 s clip is shown as its duration in HH:MM:SS form.
        assertEquals("00:00:03", ((TextView) tile.findViewById(R.id.item_media_picker_txtView)).getText().toString());

        // The first tap shows the preview wrapper; tapping the preview is what starts the tool.
        tile.performClick();
        View preview = home.findViewById(R.id.act_media_picker_videoView_wrapper);
        assertEquals(View.VISIBLE, preview.getVisibility());
        preview.performClick();

        // Robolectric records started activities instead of launching them; this returns the
        // intent the app passed to startActivity.
        android.content.Intent tool = shadowOf(home).getNextStartedActivity();
        assertEquals(BrivirenToolActivityPortrait.class.getName(), tool.getComponent().getClassName());
        assertEquals(libraryVideo.getPath(), tool.getStringExtra("co.briviren.shuttapro.vietactivities.video_path"));
    }
}
