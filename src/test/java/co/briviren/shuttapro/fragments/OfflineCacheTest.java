/*
 * Each test shows a fragment in the home frame, fills it with data by hand, then triggers the
 * fragment's cache write. After two simulated seconds it shows a fresh instance of the same
 * fragment and checks that the new instance holds the same items, field by field.
 * AppState.isOnline is set false after launch, so both instances run in the offline mode, where
 * screens load from the cache.
 */
package co.briviren.shuttapro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;
import co.briviren.shuttapro.model.Photo;

/** What a screen caches while online, the same screen shows when opened offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    /**
     * The launched home activity whose center frame hosts every fragment a test shows.
     */
    private FragmentActivity home;

    @Before
    public void setUp() throws Exception {
        home = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        AppState.isOnline = false; // offline: the screens load from the cache
    }

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * commitNow attaches the fragment and creates its view before returning; the idle then runs
     * any work the fragment posted while loading. The same instance comes back typed as the
     * caller's fragment class.
     */
    private <T extends Fragment> T show(T fragment) {
        home.getSupportFragmentManager().beginTransaction().add(R.id.center_frame_home, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void timelineFeedCachedByOneFragmentIsShownByTheNextOffline() throws Exception {
        PhotoFragment online = show(new PhotoFragment());
        // Each field gets a distinct non-default value (index 3, rank 2, flagged, 90° rotation,
        // zoom 1.5), so a field the cache drops or swaps fails its own assert.
        Photo photo = new Photo(0);
        photo.setTitle("photo-1");
        photo.setLocation("Hanoi");
        photo.setSubtitle("Vietnam");
        photo.setTag("tag-1");
        photo.setLabel("label-1");
        photo.setIndex(3);
        photo.setRank(2);
        photo.setFlagged(true);
        photo.setRotation(90f);
        photo.setZoom(1.5f);
        online.addPhoto(photo);
        online.cacheFeed();
        // Advances the main looper two seconds so any delayed cache work has run before the second
        // fragment reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        PhotoFragment offline = show(new PhotoFragment());
        // timelinePhotos is private and is read by reflection; renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = PhotoFragment.class.getDeclaredField("timelinePhotos");
        field.setAccessible(true);
        List<Photo> shown = (List<Photo>) field.get(offline);
        assertEquals(1, shown.size());
        Photo back = shown.get(0);
        assertEquals("photo-1", back.getTitle());
        assertEquals("Hanoi", back.getLocation());
        assertEquals("Vietnam", back.getSubtitle());
        assertEquals("tag-1", back.getTag());
        assertEquals("label-1", back.getLabel());
        assertEquals(3, back.getIndex());
        assertEquals(2, back.getRank());
        assertTrue(back.isFlagged());
        // A zero delta demands an exact float round trip; 90f and 1.5f are exactly representable.
        assertEquals(90f, back.getRotation(), 0f);
        assertEquals(1.5f, back.getZoom(), 0f);
    }

    @Test
    public void followerListCachedAfterLoadingIsShownOffline() {
        // The follow list reads the current user from AppState; both values come from the app's
        // Parse user, with the objectId standing as the username.
        AppState.currentUserRecord = ParseUser.getCurrentUser();
        AppState.currentUsername = ParseUser.getCurrentUser().getObjectId();
        Bundle args = new Bundle();
        // IS_FOLLOWER true selects the followers list; the second instance gets a copy of the same
        // arguments so it opens the same list.
        args.putBoolean("IS_FOLLOWER", true);

        FollowListFragment online = new FollowListFragment();
        online.setArguments(args);
        show(online);
        FollowItem item = new FollowItem();
        item.setUsername("anna");
        item.setName("Anna B");
        item.setFollowing(true);
        online.users.add(item);
        // Calls the load-finished callback directly with the hand-added user in place, which is
        // what should write the list to the cache.
        new LoadSubscriber(online).onCompleted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        FollowListFragment offline = new FollowListFragment();
        offline.setArguments(new Bundle(args));
        show(offline);
        assertEquals(1, offline.users.size());
        assertEquals("anna", offline.users.get(0).getUsername());
        assertEquals("Anna B", offline.users.get(0).getName());
        assertTrue(offline.users.get(0).isFollowing());
    }
}
