/*
 * Starts ShareActivity on a small PNG written to the cache and waits for it to decode. It then
 * checks the shown image, the hidden progress bar and the caption. Last, it checks the login
 * prompt raised when the anonymous automatic user taps post.
 */
package co.briviren.shuttapro.activities;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    @Test
    public void showsTheImageItWasStartedWithAndAsksAnAnonymousPosterToLogIn() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 ARGB bitmap compressed as PNG; PNG is lossless, so the quality value of
            // 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, ShareActivity.createImageIntent(
                RuntimeEnvironment.getApplication(), Uri.fromFile(file).toString(), "my caption", false, true)).setup().get();

        // await polls until the bitmap field is set; assertTrue fails if it gives up first.
        assertTrue(await(() -> activity.bitmap != null));
        // Comparing width*3 with height*4 checks the 4:3 ratio: for 40x30 both sides are 120.
        assertEquals(activity.bitmap.getWidth() * 3, activity.bitmap.getHeight() * 4); // the 40x30 image at its own size
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.share_image)).getDrawable());
        // The progress bar must be hidden once loading has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.share_progress_bar).getVisibility());
        assertEquals("my caption", ((TextView) activity.findViewById(R.id.share_caption)).getText().toString());

        activity.findViewById(R.id.share_post).performClick(); // the automatic user is anonymous
        // getLatestDialog returns the most recently shown dialog, which the post click must have
        // opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.title_login_to_post),
                ((TextView) prompt.findViewById(ViewIds.dialogV2_briviren_title)).getText().toString());
    }
}
