/*
 * Exercises the first-run walkthrough and the per-tab tips on home by clicking views, sending
 * built touch events and advancing the main looper's clock. swipeThroughWalkthrough brings a fresh
 * launch to the camera hint and is shared by two tests. One follows the delayed hand-off to home
 * and a second launch; the other recreates the activity first. tipAfterTapping reads whatever tip
 * sits under root after a tab tap. The tips test checks that dismissing each tip stores a
 * preferences flag, so the tip does not come back.
 */
package co.briviren.shuttapro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs every task due by then;
     * the animation and delay waits in these tests depend on this, not on real time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** From a first launch: "next", then a swipe right on the walkthrough, which shows the camera hint. */
    private static Activity swipeThroughWalkthrough() throws Exception {
        // The launch must land on OnBoardingActivity, otherwise the clicks below would look for
        // views that are not there.
        Activity activity = AppLauncher.launch(RuntimeEnvironment.getApplication(), false);
        assertTrue(activity instanceof OnBoardingActivity);
        activity.findViewById(R.id.btn_next_control).performClick();
        idleFor(1100);  // fade-out
        idleFor(1100);  // diamond move, then the fragment
        View swipe = activity.findViewById(R.id.swipe_button);
        assertNotNull(swipe);
        // A further 10 ms idle runs work posted when the fragment appeared, before any touch is
        // sent.
        idleFor(10);

        // Builds one gesture sharing down time t: a down 10 px inside the button, ten moves of 30
        // px each to the right, then an up at x + 300, so the drag ends 300 px right of where it
        // began.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getX() + 10, y = swipe.getY() + 10;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, x + step * 30, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x + 300, y, 0));

        // A completed swipe must show the camera hint and hide the swipe button; the helper
        // returns the activity in that state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_text).getVisibility());
        assertEquals(View.GONE, swipe.getVisibility());
        return activity;
    }

    /** A first launch shows the walkthrough; next, then a swipe right opens home; a second launch goes straight home. */
    @Test
    public void firstLaunchShowsTheWalkthroughUntilASwipeOpensHome() throws Exception {
        Activity activity = swipeThroughWalkthrough();
        // Nothing may start right after the swipe; home only opens once the 2100 ms wait below has
        // passed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(2100);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home must receive this boolean extra set to true; it reads as false when the extra is
        // missing.
        assertTrue(home.getBooleanExtra("co.briviren.shuttapro.activities.from_onboarding", false));

        // A second launch on the same application must go straight to HomeActivity, so finishing
        // the walkthrough is remembered between launches.
        assertTrue(AppLauncher.launch(RuntimeEnvironment.getApplication(), false) instanceof HomeActivity);
    }

    /** A screen turned during the camera hint drops the hint's fragment, whose delay then opens nothing. */
    @Test
    public void aTurnDuringTheCameraHintDoesNotOpenHomeFromTheOldFragment() throws Exception {
        Activity activity = swipeThroughWalkthrough();
        activity.recreate();
        // Idles the same 2100 ms that opened home in the first test, giving the old fragment's
        // delay time to fire; no started activity may result.
        idleFor(2100);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the tab, waits out the tip's delay and returns the tip's text, or null when no tip shows. */
    private static String tipAfterTapping(HomeActivity home, int tab) {
        home.findViewById(tab).performClick();
        // 400 ms covers the tip's show delay as used here; a longer delay in the app would make
        // this return null.
        idleFor(400);
        // The text view is looked up inside root, so a tip shown anywhere else counts as no tip.
        TextView text = home.findViewById(R.id.root).findViewById(R.id.onboarding_base_text_view);
        return text == null ? null : text.getText().toString();
    }

    /** The first visits to the Missions and notifications tabs show their tips; each button stores its flag and removes it. */
    @Test
    public void missionAndNotificationTabsShowTheirTipsUntilDismissed() throws Exception {
        // Signs up a user through the shared Social helper before launching home.
        Social.signUp("tips");
        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        ViewGroup root = home.findViewById(R.id.root);

        assertEquals(home.getString(R.string.message_onboarding_mission), tipAfterTapping(home, R.id.navigation_mission));
        root.findViewById(R.id.onboarding_base_button).performClick();
        idleFor(400);
        assertTrue(AppPreferences.isMissionOnboardingDone(home));
        // After the dismiss click and idle, the tip's root view must be gone from root.
        assertNull(root.findViewById(R.id.onboarding_base_root));

        assertEquals(home.getString(R.string.message_onboarding_notification), tipAfterTapping(home, R.id.navigation_notification));
        root.findViewById(R.id.onboarding_base_button).performClick();
        idleFor(400);
        assertTrue(AppPreferences.isNotificationOnboardingDone(home));
        assertNull(root.findViewById(R.id.onboarding_base_root));

        // Going back to the home tab first makes the next two taps new visits; with both flags
        // stored, neither tip shows and tipAfterTapping returns null.
        home.findViewById(R.id.navigation_home).performClick();
        assertNull(tipAfterTapping(home, R.id.navigation_notification));
        assertNull(tipAfterTapping(home, R.id.navigation_mission));
    }
}
