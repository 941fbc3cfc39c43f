/*
 * Seeds the Parse server with a user, a mission, three balloonLocations checkpoints and a
 * completion row, then opens the checkpoint detail fragment for that mission through
 * HomeNavigator. The arguments stand for a location mission (type 2) with a distance, a duration
 * and a title. The checkpoint texts are filled in asynchronously from the server rows, so the test
 * polls for them before it checks the title, the distance format and that the total is visible.
 */
package co.briviren.shuttapro.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.parse.ParseObject;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
public class CheckpointDetailTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** A location mission's detail shows its distance, time and "checkpoints done / total" from the server rows. */
    @Test
    public void locationMissionDetailShowsCheckpointsDoneOfTotal() throws Exception {
        MissionTest.await(() -> ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        ParseUser user = (ParseUser) ParseObject.create("_User");
        // The nanoTime suffix keeps the username unique across runs against the same server.
        user.setUsername("t10c" + System.nanoTime());
        user.setPassword("secret12");
        user.signUp();
        ParseObject mission = ParseObject.create("Missions");
        mission.put("title", "Balloon hunt");
        mission.save();
        for (int i = 0; i < 3; i++) {
            ParseObject balloon = ParseObject.create("balloonLocations");
            balloon.put("missionId", mission);
            balloon.save();
        }
        ParseObject done = ParseObject.create("userMissionsCompleted");
        done.put("userId", user);
        done.put("missionId", mission);
        done.put("nextPosition", 3); // two checkpoints done
        done.save();

        FragmentActivity activity = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        Bundle args = new Bundle();
        args.putString("mission_object_id", mission.getObjectId());
        args.putInt("mission_type", 2);
        // Expected on screen as "2.4 km": 2.36 rounded to one decimal with the unit added.
        args.putFloat("mission_distance", 2.36f);
        args.putInt("mission_duration", 45);
        args.putString("mission_title", "Balloon hunt");
        HomeNavigator.getInstance().showCenterFragment("LOCATION_MISSION_CHECKPOINT_DETAIL", args);
        // Idling runs the pending fragment transaction, so the fragment and its view exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckpointDetailFragment).findFirst().get().getView();
        TextView completed = root.findViewById(R.id.txt_checkpoints_completed);
        TextView total = root.findViewById(R.id.txt_checkpoints_total);
        // Worked case: nextPosition 3 shows as "2/" done, one less than nextPosition, and the
        // three balloon rows give the total "3".
        MissionTest.await(() -> "2/".contentEquals(completed.getText()) && "3".contentEquals(total.getText()));
        assertEquals("Balloon hunt", text(root, R.id.location_mission_detail_title));
        assertEquals("2.4 km", text(root, R.id.txt_distance_number));
        assertEquals(View.VISIBLE, total.getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
