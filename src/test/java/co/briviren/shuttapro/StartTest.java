/*
 * Launches the app as a returning user through AppLauncher and checks where it ends up. The screen
 * should be HomeActivity, with an anonymous Parse user current and five bottom tabs. Tapping the
 * profile tab as that anonymous user must open the sign-in dialog, whose title is compared as
 * exact text. Teardown logs the user out and destroys Parse's state.
 */
package co.briviren.shuttapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttalibrary.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    @Test
    public void launcherReachesHomeAndAnonymousTabTapAsksToSignIn() throws Exception {
        Activity activity = AppLauncher.launch(RuntimeEnvironment.getApplication());

        assertTrue(activity instanceof HomeActivity);
        // MyApplication has already made the anonymous user current before the first screen opens.
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        BottomNavigationView tabs = activity.findViewById(R.id.bnve_home);
        assertEquals(5, tabs.getMenu().size());

        tabs.findViewById(R.id.navigation_profile).performClick();
        // The tab's handler posts the dialog, so the looper is drained before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The title is read from the dialogV2_ id, which is the message dialog layout
        // BrivirenDialog uses for type 1.
        assertEquals("Login of Signup?", ((TextView) prompt.findViewById(ViewIds.dialogV2_briviren_title)).getText().toString());
    }
}
