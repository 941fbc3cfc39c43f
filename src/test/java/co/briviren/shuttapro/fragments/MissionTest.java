/*
 * A Robolectric test that saves a published mission and one example image, launches the app and
 * opens the Missions tab. It checks that the row maps brand and image URL into its ListItem, then
 * taps the row and checks the detail screen's brief, title, prize and first example image. It also
 * holds two package-level helpers: a polling await with a 15-second limit, and mission(), which
 * MissionPostTest reuses to save missions.
 */
package co.briviren.shuttapro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.function.BooleanSupplier;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.model.ListItem;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    /**
     * Logs out and destroys Parse test state, so users and sessions from this test do not carry
     * over.
     */
    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Idles the main looper on each pass, so posted UI work and server callbacks delivered to it
     * can run, until done is true or 15,000 ms have passed. A condition that turns true after 3 s
     * returns after about 3 s. Otherwise the last check fails the test after the limit.
     */
    static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Saves a "Missions" row with every field the list and detail screens read; "Published" is the
     * string "True", not a boolean. The save is synchronous, so the returned object already has
     * its objectId for pointers and comparisons.
     */
    static ParseObject mission(String title, Date endDate, ParseFile image) throws Exception {
        ParseObject mission = ParseObject.create("Missions");
        mission.put("title", title);
        mission.put("brand", "Brand T4");
        mission.put("endDate", endDate);
        mission.put("Published", "True");
        mission.put("AppImage", image);
        mission.put("briefText", "Shoot the sky");
        mission.put("terms", "https://example.com/terms");
        mission.put("prizeTitle", "A camera");
        mission.put("prizeText", "One camera for the best shot");
        mission.save();
        return mission;
    }

    /** The Missions tab lists a published mission; tapping it opens its detail with brief, prize and examples. */
    @Test
    public void missionsTabListsPublishedMissionAndOpensItsDetail() throws Exception {
        // The nanoTime suffix keeps the title unique among rows left by other runs.
        String title = "T4 mission " + System.nanoTime();
        ParseFile image = new ParseFile("mission.png", new byte[]{1, 2, 3});
        image.save();
        // The latest end date yet (it grows with the clock), so it heads the first page of the shared database.
        Date endDate = new Date(2 * System.currentTimeMillis());
        ParseObject mission = mission(title, endDate, image);
        // An example row points back to the mission through MissionId; its image is what
        // imageView1 waits for on the detail screen.
        ParseObject example = ParseObject.create("MissionExamples");
        example.put("MissionId", mission);
        example.put("Image", image);
        example.save();
        await(() -> ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        // A fresh user is signed up after the anonymous one is saved; after sign-up it is the
        // current Parse user when the app launches.
        ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername("t4m" + System.nanoTime());
        user.setPassword("secret12");
        user.setEmail("t4m" + System.nanoTime() + "@example.com");
        user.signUp();

        FragmentActivity activity = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.navigation_mission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MissionFragment list = (MissionFragment) activity.getSupportFragmentManager().findFragmentByTag("MISSION");
        View progress = list.getView().findViewById(R.id.fragment_mission_progress_bar);
        // The list can be read only after the progress bar is gone and the new mission has loaded.
        await(() -> progress.getVisibility() == View.GONE && list.missions.stream().anyMatch(m -> title.equals(m.getSubtitle())));
        int position = 0;
        while (!title.equals(list.missions.get(position).getSubtitle())) position++;
        ListItem item = list.missions.get(position);
        // The row's ListItem carries the brand as its description and the AppImage URL as its
        // address.
        assertEquals("Brand T4", item.getDescription());
        assertEquals(image.getUrl(), item.getAddress());

        RecyclerView rows = list.getView().findViewById(R.id.fragment_mission_recyclerView);
        // Scrolling to the position and laying out at 1080x1920 makes the mission's row a bound
        // child, so its title can be matched.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView rowTitle = rows.getChildAt(i).findViewById(R.id.item_mission_text_title);
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) row = rows.getChildAt(i);
        }
        assertNotNull(row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The detail fragment is found by type, not by tag.
        Fragment detail = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionDetailFragment).findFirst().orElse(null);
        assertNotNull(detail);
        TextView brief = detail.getView().findViewById(R.id.desc_mission_detail);
        ImageView firstExample = detail.getView().findViewById(R.id.imageView1);
        // Brief text and the first example's drawable arrive after loading, so both are polled for
        // before the checks that follow.
        await(() -> "Shoot the sky".contentEquals(brief.getText()) && firstExample.getDrawable() != null);
        assertEquals(title, ((TextView) detail.getView().findViewById(R.id.title_mission_detail)).getText().toString());
        assertEquals("A camera", ((TextView) detail.getView().findViewById(R.id.prize_title_mission_detail)).getText().toString());
    }
}
