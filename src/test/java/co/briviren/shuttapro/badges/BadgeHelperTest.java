/*
 * Checks that BadgeHelper's badge checks, given an activity opened from a camera video, record
 * unlocked badges in the "BrivirenBadges" preferences and show a toast only for a badge that is
 * newly unlocked. The checks run twice, in the same order as the tool activity calls them, and
 * afterwards the stored flags and the toast count are read.
 */
package co.briviren.shuttapro.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BadgeHelperTest {

    @After
    public void tearDown() {
        // Ends the Parse session and clears Parse test state, so a user from this test does not
        // carry into the next one.
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** A frame grabbed from a camera video unlocks badges one and two, once each; three needs a mission. */
    @Test
    public void grabFromCameraVideoUnlocksBadgesOnce() {
        // The badge checks are handed this activity, so its intent carries the video-taken flag
        // they see for a frame from a camera video.
        Intent toolIntent = new Intent().putExtra("co.briviren.shuttapro.vietactivities.from_video_taken_event", true);
        Activity tool = Robolectric.buildActivity(Activity.class, toolIntent).setup().get();

        // The second round proves that an unlocked badge stays unlocked and does not toast again:
        // two toasts in total, one each for badges one and two.
        for (int grab = 0; grab < 2; grab++) {  // the order BrivirenToolActivityBase.shareCurrentVideo uses
            BadgeHelper.checkBadgeOne(tool);
            BadgeHelper.checkBadgeThree(tool);
            BadgeHelper.checkBadgeTwo(tool);
        }

        SharedPreferences badges = tool.getSharedPreferences("BrivirenBadges", Context.MODE_PRIVATE);
        assertTrue(badges.getBoolean("badge_one", false));
        assertTrue(badges.getBoolean("badge_two", false));
        assertFalse(badges.getBoolean("badge_three", false));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("You unlocked a hidden feature!", ShadowToast.getTextOfLatestToast());
    }
}
