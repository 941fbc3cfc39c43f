/*
 * Robolectric test of the rewards screen from loading to redemption. It signs up a user and stores
 * a reward, a mission, and a balloonLocations row that ties them together. It also stores three
 * ranks and two userRewards for that user, one live and one expired. After opening the REWARD
 * fragment, it checks the redeem buttons and the level header. It then confirms the redeem dialog
 * and calls the web page's JavaScript bridge by reflection, and finds the redeemedRewards row.
 * Finally it advances the clock past the countdown and checks that the userRewards row is marked
 * redeemed.
 */
package co.briviren.shuttapro.reward.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {
    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    private static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Saves a not-yet-redeemed userRewards row for the user and reward, with the given expiry, and
     * returns it so its objectId can be matched later.
     */
    private static ParseObject userReward(ParseUser user, ParseObject reward, Date expiry) throws Exception {
        ParseObject row = ParseObject.create("userRewards");
        row.put("userObject", user);
        row.put("rewardObject", reward);
        row.put("isRedeemed", false);
        row.put("expiryDate", expiry);
        row.save();
        return row;
    }

    /** The header's level comes from the ranks by threshold, in whatever order they were stored; my rewards load (the expired one locked); redeeming one records the code and, when the countdown ends, marks it used. */
    @Test
    public void rewardsLoadAndRedeemingMarksTheRewardUsed() throws Exception {
        await(() -> ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername("t4r" + System.nanoTime());
        user.setPassword("secret12");
        // signUp makes this user current, so the fragment loads this user's rewards.
        user.signUp();
        ParseObject reward = ParseObject.create("Rewards");
        reward.put("title", "T4 prize");
        reward.put("redeemUrl", "https://example.com/minigames/redeem");
        reward.put("rewardType", 1);
        reward.save();
        ParseObject mission = ParseObject.create("Missions");
        mission.put("title", "T4 reward mission");
        mission.put("brand", "T4 brand");
        mission.save();
        // The balloon links the reward to the mission. The redeemedRewards row later takes its
        // balloonObj and its rewardBrand ("T4 brand") from this link.
        ParseObject balloon = ParseObject.create("balloonLocations");
        balloon.put("rewardId", reward);
        balloon.put("missionId", mission);
        balloon.save();
        // Ranks are saved highest threshold first: Gold 10, Silver 3, Bronze 0. A user with 0
        // missions must still get Bronze as the current level and Silver as the next, so the
        // fragment has to pick by threshold, not by stored order.
        for (String[] rank : new String[][]{{"T4 Gold", "10"}, {"T4 Silver", "3"}, {"T4 Bronze", "0"}}) {
            ParseObject row = ParseObject.create("ranks");
            row.put("rankName", rank[0]);
            row.put("missionsCompleted", Integer.parseInt(rank[1]));
            row.save();
        }
        // One reward expires two days ahead and one expired two days ago; only the first may be
        // redeemed.
        ParseObject live = userReward(user, reward, new Date(System.currentTimeMillis() + 2 * DAY));
        userReward(user, reward, new Date(System.currentTimeMillis() - 2 * DAY));

        FragmentActivity activity = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        HomeNavigator.getInstance().showCenterFragment("REWARD", null);
        shadowOf(Looper.getMainLooper()).idle();
        RewardFragment fragment = (RewardFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewardFragment).findFirst().get();
        // Three items means the header at position 0 plus the two rewards at positions 1 and 2.
        await(() -> fragment.adapter.getItemCount() == 3); // header + two rewards
        RecyclerView rows = fragment.getView().findViewById(R.id.fragment_reward_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // The two rewards may arrive in either order, so the live one's position is read from the
        // adapter. The expired one is at 3 − livePosition, which maps 1 to 2 and 2 to 1.
        int livePosition = live.getObjectId().equals(fragment.adapter.getRewardObject(1).getObjectId()) ? 1 : 2;
        Button liveButton = rows.findViewHolderForAdapterPosition(livePosition).itemView.findViewById(R.id.item_reward_redeem_button);
        Button expiredButton = rows.findViewHolderForAdapterPosition(3 - livePosition).itemView.findViewById(R.id.item_reward_redeem_button);
        assertTrue(liveButton.isEnabled());
        assertFalse(expiredButton.isEnabled());
        assertEquals("expired", expiredButton.getText().toString());
        View header = rows.findViewHolderForAdapterPosition(0).itemView;
        // Awaited because the ranks may arrive after the reward rows have already filled the list.
        await(() -> "T4 Bronze Level".equals(((TextView) header.findViewById(R.id.textViewCurrentLevel)).getText().toString()));
        assertEquals("to T4 Silver Level", ((TextView) header.findViewById(R.id.textViewNextLevel)).getText().toString()); // no missions yet

        // Redeem → "Yes" → the countdown dialog opens the Android redeem page.
        liveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Option 1 of the newest dialog is the confirming choice. The idle after it lets the
        // countdown dialog load its page.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogV2_briviren_option_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded URL is the stored redeemUrl with "Android" appended to its first path
        // segment. The regex drops a trailing lang parameter and everything after it, so the check
        // does not depend on the device language.
        assertEquals("https://example.com/minigamesAndroid/redeem", shadowOf(fragment.webView).getLastLoadedUrl().replaceAll("[?&]lang=.*$", ""));

        // The page's JavaScript hands over the code: one redeemedRewards row per balloon of the reward.
        Object bridge = shadowOf(fragment.webView).getJavascriptInterface("Android");
        // Reflection is used because this test never names the bridge's type. setAccessible lets
        // invoke succeed even when that class is not public.
        java.lang.reflect.Method jsCallback = bridge.getClass().getMethod("jsCallback", String.class);
        jsCallback.setAccessible(true);
        jsCallback.invoke(bridge, "T4CODE");
        ParseQuery<ParseObject> redeemed = ParseQuery.getQuery("redeemedRewards").whereEqualTo("rewardObj", reward);
        // Array holder so the lambda below can assign the latest query result. It starts as an
        // empty list.
        List<ParseObject>[] found = new List[]{List.of()};
        await(() -> {
            // find throws a checked ParseException, which a BooleanSupplier cannot declare, so it
            // is rethrown unchecked. The query is rerun until a row appears.
            try { found[0] = redeemed.find(); } catch (Exception e) { throw new RuntimeException(e); }
            return !found[0].isEmpty();
        });
        assertEquals("T4CODE", found[0].get(0).getString("rewardCode"));
        assertEquals("T4 brand", found[0].get(0).getString("rewardBrand"));
        assertEquals(balloon.getObjectId(), found[0].get(0).getParseObject("balloonObj").getObjectId());

        // After the 5-minute countdown the reward is saved as redeemed and expired now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        await(() -> "Reward used".equals(ShadowToast.getTextOfLatestToast()));
        ParseObject saved = ParseQuery.getQuery("userRewards").get(live.getObjectId());
        assertTrue(saved.getBoolean("isRedeemed"));
        // The expiry is moved to the moment of redemption or earlier, so the reward now counts as
        // expired.
        assertTrue(saved.getDate("expiryDate").getTime() <= System.currentTimeMillis());
    }
}
