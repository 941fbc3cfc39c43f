/*
 * Checks the Save option of ShareActivity's options sheet for both media kinds. It also provides
 * write, share and videoIntent, which SharePostTest reuses to build its inputs. The photo case
 * first marks external storage mounted and registers free space for it. The video case starts a
 * second activity in video mode with a five-byte file and expects those exact bytes in the copy.
 * tearDown clears the static current photo and current user as well as the Parse session.
 */
package co.briviren.shuttapro.activities;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class ShareMediaTest {

    @After
    public void tearDown() {
        // These static fields outlive the activity, so they are nulled by hand after each test.
        PhotoDetailFragment.currentPhoto = null;
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Writes the bytes to a file of that name in the app cache, replacing any earlier file of the
     * same name, and returns the file.
     */
    static File write(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * setup takes the activity through its lifecycle to a visible, resumed state with the given
     * intent.
     */
    static ShareActivity share(Intent intent) {
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * A video share is started with raw extras: the file's uri string under EXTRA_URI and
     * MODE_VIDEO under EXTRA_MODE, with no caption.
     */
    static Intent videoIntent(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra(ShareActivity.EXTRA_URI, Uri.fromFile(video).toString());
        intent.putExtra(ShareActivity.EXTRA_MODE, ShareActivity.MODE_VIDEO);
        return intent;
    }

    /** "Save" in the options sheet writes the photo to the device's pictures; a video is copied to its videos. */
    @Test
    public void saveWritesThePhotoAndTheVideoToTheDevice() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Marks external storage mounted and registers 100,000 blocks total, free and available
        // for its root, so a free-space check on that path does not see an empty volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(root, 100_000, 100_000, 100_000);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "save.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareActivity activity = share(ShareActivity.createImageIntent(RuntimeEnvironment.getApplication(),
                Uri.fromFile(photo).toString(), null, false, false));
        // Waits for the decoded bitmap before opening the sheet.
        assertTrue(await(() -> activity.bitmap != null));

        activity.findViewById(R.id.share_more).performClick();
        // Idling lets the sheet's dialog be created, so getDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        // option_1 is clicked as Save; the files are listed right after with no idle, so the write
        // has to finish within the click.
        activity.optionsDialog.getDialog().findViewById(ViewIds.option_1).performClick();
        // Exactly one non-empty file is expected in the Snapreel images folder on external
        // storage.
        File[] images = new File(root, "Snapreel/Snapreel_Images").listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);

        byte[] clip = {1, 2, 3, 4, 5};
        ShareActivity video = share(videoIntent(write("keep.mp4", clip)));
        video.findViewById(R.id.share_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        video.optionsDialog.getDialog().findViewById(ViewIds.option_1).performClick();
        File[] videos = new File(root, "Snapreel/Snapreel_Videos").listFiles();
        assertEquals(1, videos.length);
        // The single copied video must match the five source bytes one for one.
        assertArrayEquals(clip, Files.readAllBytes(videos[0].toPath()));
    }
}
