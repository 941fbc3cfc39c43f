/*
 * Robolectric tests for the photo detail screen opened in HomeActivity. Each test signs up an
 * owner, posts through Social, and takes the photo from the owner's profile feed, so it has the
 * fields a real tap would get. Then it opens the detail fragment tagged "IMAGE_DETAIL" and checks
 * the caption, owner name, like list, caption edit and report. Signing up a second user before
 * launch makes that user the viewer, which changes what the "more" sheet's first option does.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;

/** The photo detail screen opened from a feed photo, and its like list and "more" actions. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Also clears the static currentPhoto kept by PhotoDetailFragment, so a later test does not
     * open with this test's photo.
     */
    @After
    public void tearDown() {
        PhotoDetailFragment.currentPhoto = null;
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** The photo as the owner's profile feed delivers it to a tap (PhotoFeed.fillPhoto). */
    static Photo fromFeed(ParseUser owner) throws Exception {
        // Loads the owner's profile feed and subscribes to its first page, adding each delivered
        // photo to a list; the poll waits for the first one, which is then returned.
        PhotoFeed feed = new PhotoFeed(PhotoFragment.FeedType.PROFILE, owner);
        feed.loadFeed(false);
        List<Photo> page = new ArrayList<>();
        feed.getFirstPage().subscribe(page::add);
        assertTrue(await(() -> !page.isEmpty()));
        return page.get(0);
    }

    static HomeActivity home() throws Exception {
        return (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
    }

    /**
     * Shows the detail with an empty bundle; the idle commits the transaction, so the fragment can
     * be found by its tag.
     */
    static PhotoDetailFragment2 openDetail(HomeActivity home, Photo photo) {
        home.getOnboardingController().showImageDetail(photo, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        return (PhotoDetailFragment2) home.getSupportFragmentManager().findFragmentByTag("IMAGE_DETAIL");
    }

    /** Taps "more" on the detail screen and then the sheet's first option (caption for the owner, report otherwise). */
    static void moreFirstOption(HomeActivity home, PhotoDetailFragment detail) {
        detail.getView().findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options sheet is found by type among the activity's fragments, and its first option
        // is taken from the sheet's dialog.
        Fragment sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof co.briviren.shuttalibrary.views.widget.OptionsBottomSheet).findFirst().get();
        View option = ((androidx.fragment.app.DialogFragment) sheet).getDialog()
                .findViewById(co.briviren.shuttalibrary.ViewIds.option_1);
        option.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects TextView texts depth-first, each parent before its children, so a row's name can be
     * found anywhere inside nested layouts.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** A feed photo opens full screen in HomeActivity with its caption and its owner's name. */
    @Test
    public void openingAFeedPhotoShowsItFullScreenWithCaptionAndOwner() throws Exception {
        ParseUser owner = Social.signUp("shown");
        Social.post("sunset over the bay");
        Photo photo = fromFeed(owner);
        HomeActivity home = home();

        PhotoDetailFragment2 detail = openDetail(home, photo);

        View view = detail.getView();
        assertEquals("sunset over the bay", ((TextView) view.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.caption).getVisibility());
        // The username field shows the owner's displayName, not the login name.
        assertEquals(owner.getString("displayName"), ((TextView) view.findViewById(R.id.username)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_photo_detail).getVisibility());
    }

    /** The detail like button lists who liked the photo. */
    @Test
    public void likeButtonListsTheLikers() throws Exception {
        ParseUser owner = Social.signUp("liked");
        Social.post("like list");
        Photo photo = fromFeed(owner);
        // The fan's sign-up makes the fan the current user, so the like below is recorded as
        // theirs.
        ParseUser fan = Social.signUp("fan");
        boolean[] done = new boolean[1];
        // Likes as the like button would; the callback only sets a flag that the poll waits on.
        QueryHelper.toggleLike(photo, true, (toggled, liked) -> done[0] = true);
        assertTrue(await(() -> done[0]));
        HomeActivity home = home();
        PhotoDetailFragment2 detail = openDetail(home, photo);

        detail.getView().findViewById(R.id.btn_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LikesCommentsFragment likes = (LikesCommentsFragment) home.getSupportFragmentManager().findFragmentByTag("LIKE");
        // showLikes true means the fragment lists likers, not comments.
        assertTrue(likes.showLikes);
        assertTrue(await(() -> likes.commentItems.size() == 1));
        androidx.recyclerview.widget.RecyclerView rows = likes.getView().findViewById(R.id.recycler_like_comment);
        // Rows are created only after an explicit measure and layout, so the liker's name can be
        // searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(texts(rows).contains(fan.getString("displayName")));
    }

    /** The owner's "more" → "Edit caption" dialog saves the new caption on the server; the post opened again shows it. */
    @Test
    public void ownerEditsTheCaptionAndItIsSaved() throws Exception {
        ParseUser owner = Social.signUp("captioner");
        Social.post("old caption");
        Photo photo = fromFeed(owner);
        HomeActivity home = home();
        PhotoDetailFragment2 detail = openDetail(home, photo);

        moreFirstOption(home, detail);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_caption)).setText("  new caption  ");
        dialog.findViewById(R.id.btn_save_caption).performClick();

        // Reads the Photo straight from the server, polling until the asynchronous save lands.
        assertTrue(await(() -> "new caption".equals(ParseQuery.getQuery("Photo").get(photo.getObjectId()).getString("caption"))));
        assertEquals("new caption", detail.caption.getText().toString());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new caption", openDetail(home, photo).caption.getText().toString()); // one's grid holds the same photo
    }

    /** Another user's "more" → "Report" saves a "reported" Activity from them to the owner. */
    @Test
    public void reportingAPostCreatesAReportedActivity() throws Exception {
        ParseUser owner = Social.signUp("reported");
        Social.post("report me");
        Photo photo = fromFeed(owner);
        // The reporter's sign-up makes them the viewer, so the sheet's first option is report, not
        // edit caption.
        ParseUser me = Social.signUp("reporter");
        HomeActivity home = home();
        PhotoDetailFragment2 detail = openDetail(home, photo);

        moreFirstOption(home, detail);

        // Filters Activity rows by type "reported" and by a pointer built from the photo's id, so
        // only this photo's report is counted.
        ParseQuery<ParseObject> reports = ParseQuery.getQuery("Activity").whereEqualTo("type", "reported")
                .whereEqualTo("photo", ParseObject.createWithoutData("Photo", photo.getObjectId()));
        assertTrue(await(() -> reports.count() == 1));
        ParseObject report = reports.getFirst();
        assertEquals(me.getObjectId(), report.getParseUser("fromUser").getObjectId());
        assertEquals(owner.getObjectId(), report.getParseUser("toUser").getObjectId());
    }
}
