package co.briviren.shuttapro.badges;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Hidden badges unlocked by grabbing frames with the tool. Each check runs after a frame is grabbed
 * and unlocks its badge once, the first time its condition holds; unlocked badges are kept in the
 * SharedPreferences "BrivirenBadges".
 */
public class BadgeHelper {
    private static final String PREFS = "BrivirenBadges";

    /**
     * Badge one: the first frame grabbed.
     */
    public static void checkBadgeOne(Activity activity) {
        unlock(activity, "badge_one", true);
    }

    /**
     * Badge two: a frame grabbed from a video just recorded with the camera.
     */
    public static void checkBadgeTwo(Activity activity) {
        unlock(activity, "badge_two",
                hasFlag(activity, "co.briviren.shuttapro.vietactivities.from_video_taken_event"));
    }

    /**
     * Badge three: a frame grabbed for a mission.
     */
    public static void checkBadgeThree(Activity activity) {
        unlock(activity, "badge_three",
                hasFlag(activity, "co.briviren.shuttapro.vietactivities.from_mission"));
    }

    private static boolean hasFlag(Activity activity, String extra) {
        Intent intent = activity.getIntent();
        return intent != null && intent.getBooleanExtra(extra, false);
    }

    private static void unlock(Activity activity, String badge, boolean earned) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (earned && !prefs.getBoolean(badge, false)) {
            prefs.edit().putBoolean(badge, true).apply();
            Toast.makeText(activity, "You unlocked a hidden feature!", Toast.LENGTH_SHORT).show();
        }
    }
}
