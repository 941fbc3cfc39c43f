/*
 * Robolectric test of the mini-game leaderboard. It seeds Parse with two signed-up players and
 * three results for one game, launches the app, and opens the leaderboard with that game's
 * objectId. It then waits for the adapter to fill, lays out the list and reads each row's name and
 * score. tearDown logs out and drops Parse's state so the next test starts a fresh SDK.
 */
package co.briviren.shuttapro.leaderboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Idles the main looper in a tight loop until the condition holds, for up to 15 s. Unlike
     * Social.await it never sleeps, and it fails the test through assertTrue instead of returning
     * false.
     */
    private static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ParseUser signUp(String displayName) throws Exception {
        // Waits for the current user to have a server objectId before signUp makes the new user
        // current in its place.
        await(() -> ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername("t4l" + System.nanoTime());
        user.setPassword("secret12");
        user.put("displayName", displayName);
        user.signUp();
        // Each later signUp makes another user current, so the fragment loads while Ann is not
        // logged in. Public read lets her name still be fetched.
        user.setACL(new ParseACL(user));
        user.getACL().setPublicReadAccess(true); // as other players' names are shown to everyone
        user.save();
        return user;
    }

    /**
     * Saves one miniGameResults row per call. Nothing stops the same user from getting several
     * rows for a game, which the test relies on.
     */
    private static void result(ParseObject game, ParseUser user, int score) throws Exception {
        ParseObject row = ParseObject.create("miniGameResults");
        row.put("miniGameObj", game);
        row.put("userObj", user);
        row.put("score", score);
        row.save();
    }

    /** The leaderboard lists a mini game's players by best score, each player once. */
    @Test
    public void leaderboardListsEachPlayersBestScoreHighestFirst() throws Exception {
        ParseUser ann = signUp("Ann");
        ParseUser bob = signUp("Bob");
        ParseObject game = ParseObject.create("miniGames");
        game.save();
        // Ann gets 50 and 90 and Bob gets 80. Three raw rows would list 90, 80, 50; keeping each
        // player's best gives two rows, Ann 90 then Bob 80.
        result(game, ann, 50);
        result(game, bob, 80);
        result(game, ann, 90);

        FragmentActivity activity = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        Bundle args = new Bundle();
        args.putString("MINI_GAME_OBJECT_ID", game.getObjectId());
        HomeNavigator.getInstance().showCenterFragment("LEADERBOARD", args);
        // Lets the fragment transaction commit so the fragment manager already holds the
        // LeaderboardFragment.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaderboardFragment).findFirst().get().getView();
        RecyclerView rows = root.findViewById(R.id.fragment_leaderboard_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 3); // header + two players
        // View holders exist only for laid-out positions. Without measure and layout,
        // findViewHolderForAdapterPosition returns null. The 4000 px height fits every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("Ann 90", row(rows, 1));
        assertEquals("Bob 80", row(rows, 2));
    }

    /**
     * Joins the row's username and score texts with one space, e.g. "Ann" and "90" give "Ann 90".
     */
    private static String row(RecyclerView rows, int position) {
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.txt_username)).getText() + " "
                + ((TextView) item.findViewById(R.id.txt_score)).getText();
    }
}
