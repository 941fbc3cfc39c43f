package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

/** Searching people and hashtags, and notifications (accepting a follow request). */
@RunWith(RobolectricTestRunner.class)
public class SearchAndNotificationsTest {

    @After
    public void tearDown() {
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Lays the list out and joins the text of every row. */
    static String texts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
        }
        return out.toString();
    }

    static String texts(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the notifications tab; returns its "mine" page. */
    private static NotificationsFragment2 myNotifications(HomeActivity home) {
        home.findViewById(R.id.navigation_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = HomeNavigator.getInstance().findFragment("NOTIFICATION");
        return (NotificationsFragment2) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((NotificationsFragment2) f).myNotifications).findFirst().get();
    }

    /** The current user likes the photo of owner, as the like button does. */
    private static void like(Photo photo, ParseUser owner) throws Exception {
        photo.setTag(owner.getObjectId()); // as PhotoFeed.fillPhoto leaves it
        List<Boolean> liked = new ArrayList<>();
        QueryHelper.toggleLike(photo, true, (toggled, like) -> liked.add(like));
        assertTrue(await(() -> liked.size() == 1));
    }

    /** An Activity of type from one user to another, as the app writes them. */
    private static ParseObject activity(String type, ParseUser from, ParseUser to) throws Exception {
        ParseObject activity = ParseObject.create("Activity");
        activity.put("type", type);
        activity.put("fromUser", from);
        activity.put("toUser", to);
        activity.put("fromUserId", from.getObjectId());
        activity.put("toUserId", to.getObjectId());
        activity.save();
        return activity;
    }

    /** Taps the row that shows text. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) list.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logInAgain(ParseUser user) throws Exception {
        ParseUser.logOut();
        ParseUser.logIn(user.getUsername(), "secret");
    }

    /** The timeline search icon opens search; typing finds a person by name, and on the Tags page a hashtag. */
    @Test
    public void searchFindsPeopleByNameAndHashtagsOnTheTagsPage() throws Exception {
        String name = "Quinzel" + System.nanoTime();
        ParseUser other = Social.signUp("srch");
        other.put("displayName", name);
        other.save();
        String tag = "#srch" + System.nanoTime();
        ParseObject hashtag = ParseObject.create("hashTags");
        hashtag.put("hashTagText", tag);
        hashtag.save();
        Social.signUp("seeker");

        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        home.showSearch();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) HomeNavigator.getInstance().findFragment("SEARCH");
        // the opening loads (favourite people, all tags) end before typing
        assertTrue(await(() -> !home.getLoaderOverlay().isShowing() && search.tagsFragment.searchResults != null));
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the search key before any typing

        search.searchInput.setText(name.substring(0, 12).toLowerCase()); // case-insensitive
        assertTrue(await(() -> texts(search.peopleFragment.recycler).contains(name)));

        ((ViewPager) search.getView().findViewById(R.id.viewpager_search)).setCurrentItem(1);
        search.searchInput.setText(tag);
        // the opening load of all tags shows the new tag too: only the search narrows the list to it
        RecyclerView tags = search.tagsFragment.recyclerView;
        assertTrue(await(() -> tags.getAdapter().getItemCount() == 1 && texts(tags).contains(tag)));
    }

    /**
     * The Activity tab shows a like and a follow request in my notifications; tapping its check accepts it;
     * the like's row opens my post as mine, with its caption.
     */
    @Test
    public void activityTabShowsALikeAndAFollowRequestAndTappingAcceptsIt() throws Exception {
        ParseUser me = Social.signUp("noti");
        Photo photo = Social.post("like me");
        ParseUser fan = Social.signUp("asker");
        like(photo, me);
        ParseObject request = activity("request_follow", fan, me);
        logInAgain(me);

        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        NotificationsFragment2 mine = myNotifications(home);
        String asked = fan.getString("displayName") + " asked to follow you";
        String likes = fan.getString("displayName") + " liked your photo";
        assertTrue(await(() -> texts(mine.recyclerView).contains(asked) && texts(mine.recyclerView).contains(likes)));

        RecyclerView.ViewHolder row = mine.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.item_noti_img_photo).performClick();
        String following = fan.getString("displayName") + " started following you";
        assertTrue(await(() -> texts(mine.recyclerView).contains(following)));
        assertEquals("follow", ParseQuery.getQuery("Activity").get(request.getObjectId()).getString("type"));

        tapRow(mine.recyclerView, likes);
        PhotoDetailFragment2 detail = (PhotoDetailFragment2) home.getSupportFragmentManager().findFragmentByTag("IMAGE_DETAIL");
        assertEquals("like me", detail.caption.getText().toString());
        PostDetailTest.moreFirstOption(home, detail);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_caption)); // the owner's "Edit caption"
    }

    /**
     * The rows my notifications listed online are listed again offline, after a restart, from the saved file;
     * the like's row opens my post.
     */
    @Test
    public void notificationsListedOnlineAreListedOfflineAfterARestart() throws Exception {
        ParseUser me = Social.signUp("cached");
        Photo photo = Social.post("cache me");
        ParseUser fan = Social.signUp("cacher");
        like(photo, me);
        activity("follow", fan, me);
        logInAgain(me);
        String likes = fan.getString("displayName") + " liked your photo";
        String follows = fan.getString("displayName") + " started following you";

        NotificationsFragment2 online = myNotifications((HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication()));
        assertTrue(await(() -> texts(online.recyclerView).contains(likes) && texts(online.recyclerView).contains(follows)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list is saved a second later
        assertTrue(await(() -> { // and the like's photo, beside a follow that has none
            HashMap<String, String> paths = PhotoStorage.loadPhotoNotificationPaths(online.getActivity(), true);
            return paths != null && paths.containsKey(photo.getObjectId());
        }));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        NotificationsFragment2 offline = myNotifications(home);
        assertTrue(texts(offline.recyclerView).contains(likes));
        assertTrue(texts(offline.recyclerView).contains(follows));

        tapRow(offline.recyclerView, likes);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("IMAGE_DETAIL"));
    }
}
