/*
 * Drives RatePromptDialog on the screen AppLauncher opens, and checks what each answer leaves
 * behind in the "briviren_rate_prefs" store. The rate helper shows the rating dialog, sets the
 * stars and presses option 1, then drains the main looper so the follow-up step can run. A rating
 * of 3.0 leads to a second feedback dialog and starts no activity. A rating of 3.5 starts a view
 * intent for the store listing. Both paths set dont_show_again, while cancelling the dialog sets
 * launch_count back to 0.
 */
package co.briviren.shuttalibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class RatePromptDialogTest {

    private AppCompatActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        activity = (AppCompatActivity) AppLauncher.launch(RuntimeEnvironment.getApplication()); // the app's screen
        // Mode 0 is Context.MODE_PRIVATE; the test opens the same preferences file the dialog
        // writes to, so it can read and seed its keys directly.
        prefs = activity.getSharedPreferences("briviren_rate_prefs", 0);
    }

    @After
    public void tearDown() {
        // The Parse user is logged out before Parse's state is destroyed, so the next test does
        // not start with this test's user.
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Shows the rating dialog, picks the rating and taps its button; returns the rating dialog. */
    private Dialog rate(float stars) {
        // Only the rating path sets a user id; the cancel test prompts without one.
        new RatePromptDialog(activity).setUserId("u1").prompt();
        Dialog rateDialog = ShadowDialog.getLatestDialog();
        assertTrue(rateDialog.isShowing());
        ((RatingBar) rateDialog.findViewById(ViewIds.rating_bar)).setRating(stars);
        rateDialog.findViewById(ViewIds.dialog_briviren_option_1).performClick();
        // The click's follow-up work (the feedback dialog or the store start) is posted to the
        // main looper, so it must be drained before the assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rateDialog.isShowing());
        return rateDialog;
    }

    @Test
    public void lowRatingAsksForFeedbackThenStopsAsking() {
        // Three stars is on the feedback side: no store intent is expected.
        Dialog rateDialog = rate(3.0f);

        Dialog feedback = ShadowDialog.getLatestDialog();
        // getLatestDialog now has to return a different dialog from the one rate() closed, which
        // shows that a new dialog was built for feedback.
        assertNotSame(rateDialog, feedback);
        assertTrue(feedback.isShowing());
        // No activity is started for a low rating, so the store is never opened on this path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((EditText) feedback.findViewById(ViewIds.input_field)).setText("Too slow");
        feedback.findViewById(ViewIds.dialog_briviren_option_1).performClick();

        assertFalse(feedback.isShowing());
        // Sending feedback also sets the flag that keeps the prompt from coming back.
        assertTrue(prefs.getBoolean("dont_show_again", false));
    }

    @Test
    public void highRatingOpensTheStoreListing() {
        rate(3.5f);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing URI is built from the running app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("dont_show_again", false));
    }

    @Test
    public void cancelingTheRatingResetsTheLaunchCount() {
        // commit() writes synchronously, so the count is already stored when the dialog is
        // created.
        prefs.edit().putLong("launch_count", 5).commit();
        new RatePromptDialog(activity).prompt();
        // cancel() rather than a button press, so only the dialog's cancel handling runs.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 makes the check fail if the key was removed instead of being set to 0.
        assertEquals(0, prefs.getLong("launch_count", -1));
    }
}
