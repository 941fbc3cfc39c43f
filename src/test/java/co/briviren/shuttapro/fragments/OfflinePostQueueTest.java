/*
 * A Robolectric test that writes a 40x30 PNG, opens ShareActivity on it with a caption, and
 * presses post while ConnectivityManager reports no active network. The photo's path must then be
 * queued through PhotoStorage, and no Photo is saved on the server. Restoring the network and
 * adding a PhotoFragment to the home frame must upload it with the queued bitmap's width and the
 * caption. The queue reads back as null afterwards.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

@RunWith(RobolectricTestRunner.class)
public class OfflinePostQueueTest {

    /**
     * Clears the static current user and Parse state so this test's signed-up user does not leak
     * into others.
     */
    @After
    public void tearDown() {
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** A post made offline is queued on the device; the timeline posts it with its caption once back online and empties the queue. */
    @Test
    public void offlinePostIsQueuedThenPostedByTheTimelineOnline() throws Exception {
        // Home is launched first because it later hosts the PhotoFragment that drains the queue.
        FragmentActivity home = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        ParseUser me = Social.signUp("offline");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opens the share screen on the file's URI with the caption "queued offline" and both flag
        // arguments false.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, ShareActivity.createImageIntent(
                RuntimeEnvironment.getApplication(), Uri.fromFile(file).toString(), "queued offline", false, false)).setup().get();
        // Waits for the preview to load, so post has an image to queue.
        assertTrue(await(() -> ((ImageView) share.findViewById(R.id.share_image)).getDrawable() != null));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept to be restored later; setting it to null makes the device
        // look offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        share.findViewById(R.id.share_post).performClick();
        List<String> queued = PhotoStorage.loadPostPhotoPaths(share);
        assertNotNull(queued);
        assertEquals(1, queued.size());
        // The width of the queued bitmap, which the upload must store as the string "photoWidth".
        int width = PhotoStorage.decodeBitmap(queued.get(0)).getWidth();
        ParseQuery<Photo> mine = ParseQuery.getQuery(Photo.class).whereEqualTo("user", me);
        // Nothing reaches the server while offline.
        assertEquals(0, mine.count());

        // Back online; the new PhotoFragment is what posts the queued photo, so it is added only
        // after the network returns.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.getSupportFragmentManager().beginTransaction().add(R.id.center_frame_home, new PhotoFragment()).commitNow();
        assertTrue(await(() -> mine.count() == 1));
        Photo posted = mine.getFirst();
        assertEquals(String.valueOf(width), posted.getString("photoWidth"));
        assertEquals("queued offline", posted.getString("caption"));
        assertNotNull(posted.getParseFile("image"));
        // The emptied queue loads as null rather than an empty list.
        assertTrue(await(() -> PhotoStorage.loadPostPhotoPaths(home) == null));
    }
}
