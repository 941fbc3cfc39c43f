/*
 * Robolectric test for a completed balloon: it saves a Rewards row and a balloonLocations row
 * pointing at it, and then calls MissionHelper.getCurrentBalloon for that balloon. It then polls
 * for the userRewards row that call should create. The anonymous user must have an object id
 * first, because the granted row points at that user and the points are added to it.
 */
package co.briviren.shuttapro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissionRewardTest {
    /**
     * Milliseconds in one hour, used to turn the hour-based redeemTime into an expiry offset.
     */
    private static final long HOUR = 3600_000L;

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** A completed balloon grants its reward: a userRewards row expiring after redeemTime hours, plus the reward's points. */
    @Test
    public void completedBalloonGrantsItsRewardAndPoints() throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; ParseUser.getCurrentUser().getObjectId() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ParseObject reward = ParseObject.create("Rewards");
        reward.put("rewardType", 0);
        reward.put("brivirenPoints", 25);
        reward.save();
        ParseObject balloon = ParseObject.create("balloonLocations");
        balloon.put("rewardId", reward);
        balloon.put("playAgainTime", 1);
        balloon.put("redeemTime", 720); // 30 days
        balloon.save();

        long before = System.currentTimeMillis();
        // The final argument 2 is expected back as the granted row's rewardNumber.
        MissionHelper.getCurrentBalloon(balloon.getObjectId(), false, 2);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("userRewards").whereEqualTo("rewardObject", reward);
        List<ParseObject> found = List.of();
        // Polls the server for up to ten seconds, idling the looper so that callbacks from the
        // grant can run.
        for (long end = System.currentTimeMillis() + 10_000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            found = query.find();
        }
        assertEquals(1, found.size());
        ParseObject granted = found.get(0);
        assertEquals(ParseUser.getCurrentUser().getObjectId(), granted.getParseObject("userObject").getObjectId());
        assertTrue(granted.getBoolean("isRedeemed"));
        assertEquals(2, granted.getInt("rewardNumber"));
        long expiry = granted.getDate("expiryDate").getTime();
        // The expiry must be redeemTime hours after a moment inside the call: 720 hours is
        // 2,592,000,000 ms, which is added to both before and now. The message shows the measured
        // offset in whole hours.
        assertTrue("expiry " + (expiry - before) / HOUR + " h", expiry >= before + 720 * HOUR && expiry <= System.currentTimeMillis() + 720 * HOUR);
        // Reads the cached current user, so the grant must also update the local user object, not
        // only the server.
        assertEquals(25, ParseUser.getCurrentUser().getInt("brivirenPoints"));
    }
}
