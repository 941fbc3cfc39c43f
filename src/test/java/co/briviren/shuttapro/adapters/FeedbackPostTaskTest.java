/*
 * Drives the Contact us row in Settings through its dialog and checks that the message reaches the
 * feedback server, read back one JSON object per line from target/backend/feedback.jsonl. The test
 * launches home, signs up a user and opens Settings directly through HomeNavigator. It finds the
 * row with a helper from SettingsAndProfileTest, types a unique message and sends it, then polls
 * the file.
 */
package co.briviren.shuttapro.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.fragments.SettingsAndProfileTest;
import co.briviren.shuttapro.helpers.Social;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPostTaskTest {

    @After
    public void tearDown() {
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Settings -> Contact us posts the typed message as JSON to feedback_url, where the feedback stand-in keeps it. */
    @Test
    public void contactUsMessageIsStoredByTheFeedbackServer() throws Exception {
        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        ParseUser me = Social.signUp("contact");
        // Switches to the profile tab before opening settings, the same path a user takes.
        home.findViewById(R.id.navigation_profile).performClick();
        HomeNavigator.getInstance().showCenterFragment("SETTING", null); // as the profile's settings button does
        // Idling runs the fragment transaction, so findFragment and getView return the attached
        // settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = HomeNavigator.getInstance().findFragment("SETTING").getView().findViewById(R.id.recycler_settings);

        SettingsAndProfileTest.settingsRow(rows, R.string.contact_us).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        // System.nanoTime makes the text unique, so a line left in the file by an earlier run
        // cannot satisfy the search.
        String message = "Love the app " + System.nanoTime();
        ((EditText) contact.findViewById(ViewIds.input_field)).setText(message);
        // dialog_briviren_option_1 is clicked as the send action.
        contact.findViewById(ViewIds.dialog_briviren_option_1).performClick();

        Path stored = Path.of("target/backend/feedback.jsonl");
        // Polls because the file may be written after the click returns; both its existence and
        // the message inside are checked.
        assertTrue(Social.await(() -> Files.exists(stored) && Files.readString(stored).contains(message)));
        // Parses the first line holding the message as JSON; its userId must be the signed-up
        // user's object id and its os must be "Android".
        JSONObject sent = new JSONObject(Files.readAllLines(stored).stream().filter(l -> l.contains(message)).findFirst().get());
        assertEquals(me.getObjectId(), sent.getString("userId"));
        assertEquals("Android", sent.getString("os"));
    }
}
