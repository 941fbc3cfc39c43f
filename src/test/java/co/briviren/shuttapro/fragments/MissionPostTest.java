/*
 * A Robolectric test that follows one photo from a mission's detail screen to two saved Photo
 * entries. It saves two tagged missions and signs up a user, then opens the Missions tab and taps
 * the first mission. Post opens the camera, and the camera's share intent builds a ShareActivity.
 * In it the test picks both missions, ticks both terms boxes and presses next. Each UI step is
 * followed by idling the main looper or by a Social.await poll, because fragment transactions and
 * server loads finish only after the click that starts them.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;

@RunWith(RobolectricTestRunner.class)
public class MissionPostTest {

    /**
     * Resets the static current user, the Parse session and Parse test state, so the next test
     * does not start signed in as this test's user.
     */
    @After
    public void tearDown() {
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Finds the mission's adapter position by a linear scan of subtitles; the loop has no bound,
     * so a missing title ends in an exception from missions.get. Rows are bound only after the
     * explicit scroll, measure and layout, which lets findViewHolderForAdapterPosition return a
     * holder whose chosen-mission image can be clicked.
     */
    private static void tapMission(MissionFragment picker, String title) {
        int position = 0;
        while (!title.equals(picker.missions.get(position).getSubtitle())) position++;
        RecyclerView rows = picker.getView().findViewById(R.id.fragment_mission_recyclerView);
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.img_chosen_mission).performClick();
    }

    /**
     * Post on a mission's detail opens the camera; its photo opens ShareActivity with the mission picker (and
     * the next capture is no mission post); missions picked, terms accepted: one Photo per mission with its MissionObject.
     */
    @Test
    public void postToTwoPickedMissionsMakesOnePhotoPerMission() throws Exception {
        // The image is saved before the missions that point to it as their AppImage.
        ParseFile image = new ParseFile("mission.png", new byte[]{1, 2, 3});
        image.save();
        Date endDate = new Date(2 * System.currentTimeMillis()); // the latest yet: both head the picker's first page
        // The nanoTime suffix keeps titles unique on the shared database, so filtering the picker
        // by this prefix counts only this run's two missions.
        String tag = "T6 " + System.nanoTime();
        ParseObject first = MissionTest.mission(tag + " a", endDate, image);
        // One second earlier than the first mission, so the two sort as "a" then "b" at the head
        // of the list.
        ParseObject second = MissionTest.mission(tag + " b", new Date(endDate.getTime() - 1000), image);
        ParseUser me = Social.signUp("missioner");
        HomeActivity home = CameraTestAccess.launchWithCamera();
        home.findViewById(R.id.navigation_mission).performClick();
        // Runs the tab click's fragment transaction, so the fragment tagged "MISSION" exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MissionFragment list = (MissionFragment) home.getSupportFragmentManager().findFragmentByTag("MISSION");
        View progress = list.getView().findViewById(R.id.fragment_mission_progress_bar);
        // The list is usable only once loading has hidden the progress bar and the first mission
        // has arrived.
        assertTrue(await(() -> progress.getVisibility() == View.GONE && list.missions.stream().anyMatch(m -> (tag + " a").equals(m.getSubtitle()))));
        RecyclerView rows = list.getView().findViewById(R.id.fragment_mission_recyclerView);
        // An exact 1080x1920 measure and layout make the RecyclerView create child rows to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Clicks each laid-out row whose title matches, which opens the fragment tagged
        // "MISSION_DETAIL".
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView rowTitle = rows.getChildAt(i).findViewById(R.id.item_mission_text_title);
            if (rowTitle != null && (tag + " a").contentEquals(rowTitle.getText())) rows.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View post = home.getSupportFragmentManager().findFragmentByTag("MISSION_DETAIL").getView().findViewById(R.id.btn_post_to_briviren);
        // The post button becomes visible only later, so it is polled for before the click.
        assertTrue(await(() -> post.getVisibility() == View.VISIBLE));
        post.performClick();
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag("CAMERA") != null));
        // Takes a 40x30 capture and returns the intent that the camera would hand to
        // ShareActivity.
        Intent share = CameraTestAccess.takePhoto((CameraFragment) home.getSupportFragmentManager().findFragmentByTag("CAMERA"), 40, 30);
        assertFalse(CameraFragment.sActive);

        // setup() takes the activity through create, start and resume, so its picker fragment is
        // attached.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        activity.setCaption("my entry");               // as the caption editor hands it back
        shadowOf(Looper.getMainLooper()).idle();
        MissionFragment picker = (MissionFragment) activity.getSupportFragmentManager().findFragmentByTag("MISSION_PICKER");
        // Waits until the activity holds a selection set and the picker has loaded both tagged
        // missions; tapping earlier would find no row to tap.
        assertTrue(await(() -> activity.getSelectedMissions() != null && picker.missions.stream()
                .filter(m -> m.getSubtitle() != null && m.getSubtitle().startsWith(tag)).count() == 2));
        tapMission(picker, tag + " a");
        tapMission(picker, tag + " b");
        // Two taps on two different missions must leave two selected.
        assertEquals(2, activity.getSelectedMissions().size());
        // Add-mission moves on to the terms fragment, which is committed by the idle that follows.
        picker.getView().findViewById(R.id.fragment_mission_button_add_mission).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View terms = activity.getSupportFragmentManager().findFragmentByTag("MISSION_TERMS").getView();
        CheckBox termsBox = terms.findViewById(R.id.checkbox_2_mission_tc);
        CheckBox missionBox = terms.findViewById(R.id.checkbox_1_mission_tc);
        Button next = terms.findViewById(R.id.btn_next);
        termsBox.setChecked(true);
        assertEquals(R.drawable.img_toc_checkbox_selected_small,
                shadowOf(termsBox.getButtonDrawable()).getCreatedFromResId()); // a ticked box shows ticked
        // With only the terms box ticked, next stays disabled.
        assertTrue(!next.isEnabled());
        missionBox.setChecked(true);
        // Next enables only after both boxes are ticked.
        assertTrue(next.isEnabled());
        // The terms text is expected to carry a URLSpan whose URL is the first mission's "terms"
        // field.
        CharSequence link = ((TextView) terms.findViewById(R.id.tos_mission)).getText(); // the first mission's terms
        assertTrue(link instanceof Spanned);
        assertEquals("https://example.com/terms", ((Spanned) link).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        // Waits for the share image before pressing next, so the post has a loaded image to
        // upload.
        assertTrue(await(() -> ((ImageView) activity.findViewById(R.id.share_image)).getDrawable() != null));
        next.performClick();

        ParseQuery<Photo> mine = ParseQuery.getQuery(Photo.class).whereEqualTo("user", me);
        // Polls until both Photo objects are saved, since next only starts the uploads.
        assertTrue(await(() -> mine.count() == 2));
        List<Photo> photos = mine.find();
        Set<String> missionIds = new HashSet<>();
        for (Photo photo : photos) {
            missionIds.add(photo.getParseObject("MissionObject").getObjectId());
            assertEquals("my entry", photo.getString("caption"));
            // Every photo must reference the same uploaded image file name as the first one, so
            // the image is uploaded once for both entries.
            assertEquals(photos.get(0).getParseFile("image").getName(), photo.getParseFile("image").getName());
        }
        // Comparing sets proves one photo per mission with no mission repeated; two photos on the
        // same mission would yield a one-element set.
        assertEquals(Set.of(first.getObjectId(), second.getObjectId()), missionIds);
        assertNotNull(photos.get(0).getParseFile("thumbnail"));
    }
}
