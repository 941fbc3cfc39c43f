/*
 * Saves two published missions that differ only in end date, one three days ahead and one a day
 * past. It then maps both through MissionListLoader.toMission in each mode. With the constructor
 * flag true (the brief or picker list), the expired mission maps to null and the live one keeps
 * its briefText as notes. With false (the feed list), the expired mission is kept with category
 * "Expired".
 */
package co.briviren.shuttapro.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MissionListLoaderTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Saves a published "Missions" row titled "T4 mission" with the given end date and image. Both
     * test missions come from here, so the end date is the only difference between them.
     */
    private static ParseObject mission(Date endDate, ParseFile image) throws Exception {
        ParseObject mission = ParseObject.create("Missions");
        mission.put("title", "T4 mission");
        mission.put("endDate", endDate);
        mission.put("Published", "True");
        mission.put("AppImage", image);
        mission.put("briefText", "Shoot the sky");
        mission.save();
        return mission;
    }

    /** The brief (picker) list drops expired missions; the feed list keeps them, marked "Expired". */
    @Test
    public void briefListDropsExpiredMissions() throws Exception {
        ParseFile image = new ParseFile("mission.png", new byte[]{1, 2, 3});
        image.save();
        // 3 * 24 * 3600_000L = 259,200,000 ms, which is three days ahead; the expired mission ends
        // 86,400,000 ms (one day) before now.
        ParseObject live = mission(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L), image);
        ParseObject expired = mission(new Date(System.currentTimeMillis() - 24 * 3600_000L), image);

        MissionListLoader brief = new MissionListLoader(true);
        assertNull(brief.toMission(expired));
        assertEquals("Shoot the sky", brief.toMission(live).getNotes());
        assertEquals("Expired", new MissionListLoader(false).toMission(expired).getCategory());
    }
}
