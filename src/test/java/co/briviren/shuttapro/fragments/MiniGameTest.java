/*
 * Setup saves a mission, a reward (type 0, 10 points) and a balloonLocations row that links them.
 * It then builds a BalloonLocation by reflection with the game URL, a score threshold of 10 and
 * the mission id, passes it through a Parcel, and opens the mini game fragment with it through
 * HomeNavigator. The bridge the fragment registers on its WebView under "Android" is taken from
 * the shadow. The tests call that bridge on a separate thread, as a page would, then check dialogs
 * after idling the main looper and check server rows filtered to the current user.
 */
package co.briviren.shuttapro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.MiniGameBridge;
import co.briviren.shuttapro.model.BalloonLocation;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    /**
     * The test checks only that the WebView loaded this URL.
     */
    private static final String GAME_URL = "http://127.0.0.1:1337/games/pop.html";

    private ParseObject mission;
    private ParseObject reward;
    private ParseObject balloon;
    private MiniGameFragment game;
    private MiniGameBridge bridge;

    @Before
    public void setUp() throws Exception {
        MissionTest.await(() -> ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        AppLauncher.launch(RuntimeEnvironment.getApplication());
        mission = ParseObject.create("Missions");
        mission.put("title", "Park hunt");
        mission.save();
        reward = ParseObject.create("Rewards");
        reward.put("rewardType", 0);
        reward.put("brivirenPoints", 10);
        reward.save();
        balloon = ParseObject.create("balloonLocations");
        balloon.put("missionId", mission);
        balloon.put("rewardId", reward);
        balloon.put("playAgainTime", 1);
        balloon.save();

        BalloonLocation item = new BalloonLocation();
        set(item, "landmark", GAME_URL);
        set(item, "score", 10); // the threshold
        set(item, "directions", mission.getObjectId()); // the stage: the location mission
        Parcel parcel = Parcel.obtain(); // the argument as a saved state hands it back
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle args = new Bundle();
        args.putParcelable("BALLOON_ITEM", BalloonLocation.CREATOR.createFromParcel(parcel));
        // MISSION_ID carries the balloon row's id, while LOCATION_ID carries the mission's id.
        args.putString("MISSION_ID", balloon.getObjectId());
        args.putString("LOCATION_ID", mission.getObjectId());
        args.putString("MISSION_TITLE", "Park hunt");
        HomeNavigator.getInstance().showCenterFragment("MINIGAME_FRAGMENT", args);
        shadowOf(Looper.getMainLooper()).idle();
        game = (MiniGameFragment) HomeNavigator.getInstance().findFragment("MINIGAME_FRAGMENT");
        WebView web = game.getView().findViewById(R.id.minigame_webview);
        assertEquals(GAME_URL, shadowOf(web).getLastLoadedUrl());
        // The cast fails if the object registered under "Android" is not a MiniGameBridge.
        bridge = (MiniGameBridge) shadowOf(web).getJavascriptInterface("Android");
    }

    @After
    public void tearDown() {
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * getDeclaredField searches only the target's own class, so a renamed or inherited field makes
     * setUp throw NoSuchFieldException.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** The page calls the bridge on the WebView's own background thread, not on the main thread. */
    private static void fromPage(Runnable call) throws Exception {
        // The array lets the handler pass a failure back to the test thread; join makes that write
        // visible before it is read.
        Throwable[] failure = new Throwable[1];
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        bridgeThread.start();
        bridgeThread.join();
        if (failure[0] != null) throw new AssertionError("the JS bridge call failed", failure[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the dialog types its message
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private List<ParseObject> rows(String table, String pointer, ParseObject value) throws Exception {
        // userRewards names its user column "userObject", while the other tables use "userId";
        // either way the rows are limited to the current user.
        return ParseQuery.getQuery(table).whereEqualTo(pointer, value)
                .whereEqualTo(table.equals("userRewards") ? "userObject" : "userId", ParseUser.getCurrentUser()).find();
    }

    /** Reaching the balloon's score shows the success dialog; going on leaves the game, records the checkpoint and grants its reward. */
    @Test
    public void reachingTheThresholdWinsTheCheckpointAndItsReward() throws Exception {
        // A score of 4 is below the threshold of 10, so no dialog may appear.
        fromPage(() -> bridge.jsCallback("4"));
        assertNull(ShadowDialog.getLatestDialog());

        // 12 reaches the threshold of 10, which shows the success dialog.
        fromPage(() -> bridge.jsCallback("12"));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("Success", text(success, ViewIds.dialogV2_briviren_title));
        assertEquals("You completed the mini game!", text(success, ViewIds.dialogV2_briviren_message));
        success.findViewById(ViewIds.dialogV2_briviren_option_1).performClick(); // "New game"

        assertFalse(success.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing to go on removes the game fragment.
        assertNull(HomeNavigator.getInstance().findFragment("MINIGAME_FRAGMENT"));
        // The reward row arrives after the click. The query's checked exception is rethrown
        // unchecked because the poll's lambda cannot throw it.
        MissionTest.await(() -> {
            try {
                return rows("userRewards", "rewardObject", reward).size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The checkpoint row is checked only after the reward row has appeared.
        assertEquals(1, rows("userMissionsCompleted", "missionId", mission).size());
    }

    /** A lost game (gameOver 0) shows the lost dialog and records the attempt, with no reward; New game starts it again. */
    @Test
    public void lostGameShowsTheLostDialogAndGrantsNoReward() throws Exception {
        fromPage(() -> bridge.gameOver("0"));
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(lost.isShowing());
        // The message is built from the MISSION_TITLE argument, "Park hunt".
        assertEquals("No luck on Park hunt this time. Try again!", text(lost, ViewIds.dialogV2_briviren_message));
        MissionTest.await(() -> {
            try {
                return !rows("userMissionsCompleted", "missionId", mission).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        lost.findViewById(ViewIds.dialogV2_briviren_option_1).performClick(); // "New game"
        assertFalse(lost.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // New game replaces the fragment with a new instance under the same tag.
        assertNotSame(game, HomeNavigator.getInstance().findFragment("MINIGAME_FRAGMENT"));
        assertNotNull(HomeNavigator.getInstance().findFragment("MINIGAME_FRAGMENT"));
        // Unlike await, this loop always runs for the full 2 s, so a reward saved by mistake has
        // time to show up before the empty check.
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle(); // give a wrongly granted reward time to arrive
        }
        assertTrue(rows("userRewards", "rewardObject", reward).isEmpty());
    }
}
