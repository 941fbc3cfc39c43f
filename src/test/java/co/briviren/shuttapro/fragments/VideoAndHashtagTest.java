/*
 * Robolectric tests against a Parse backend covering video playback and hashtag search. One test
 * posts a video through PhotoPoster, finds it again through PostDetailTest.fromFeed and opens
 * VideoDetailFragment, then checks the player's media item and autoplay. The other test posts a
 * tagged and an untagged photo and opens PhotoFragment in search mode with the bundle a hashtag
 * tap builds. It then reads the fragment's private result list by reflection. tearDown resets the
 * static current photo and user fields and logs out.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.helpers.PhotoPoster;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;

/** A video post plays in VideoDetailFragment; a hashtag opens the feed of posts with it. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndHashtagTest {

    @After
    public void tearDown() {
        PhotoDetailFragment.currentPhoto = null;
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** A video post opened from the feed prepares the player with the post's videoUrl. */
    @Test
    public void videoPostIsPreparedInThePlayerWithItsVideoUrl() throws Exception {
        ParseUser owner = Social.signUp("video");
        // nanoTime makes each run's URL distinct; the URL only has to equal what the player is
        // given, since only the stored string is compared.
        String url = "http://127.0.0.1:4569/shuttavideos/clip" + System.nanoTime() + ".mp4";
        PhotoPoster poster = new PhotoPoster(Robolectric.buildActivity(ShareActivity.class).get());
        poster.setImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        String[] id = new String[1];
        // The callback stores the objectId on success and "failed" on error, so the wait ends in
        // both cases and the next assertion reports the failure.
        poster.postPhotoToMissions(null, "my clip", url, (e, objectId) -> id[0] = e == null ? objectId : "failed");
        assertTrue(await(() -> id[0] != null));
        Photo video = PostDetailTest.fromFeed(owner);
        // Confirms that the post found through the feed is the one just saved, not an earlier post
        // by the same owner.
        assertEquals(id[0], video.getObjectId());
        HomeActivity home = PostDetailTest.home();

        home.getOnboardingController().showVideoDetail(video, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is looked up by its tag in the activity's own fragment manager after the
        // looper has run the transaction.
        VideoDetailFragment detail = (VideoDetailFragment) home.getSupportFragmentManager().findFragmentByTag("VIDEO_DETAIL");
        Player player = ((PlayerView) detail.getView().findViewById(R.id.frag_base_detail_video_view)).getPlayer();
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // playWhenReady being true means playback starts as soon as the player is prepared.
        assertTrue(player.getPlayWhenReady());
    }

    /** Tapping a tag opens PhotoFragment in SEARCH mode listing the posts carrying that tag. */
    @Test
    @SuppressWarnings("unchecked")
    public void hashtagFeedListsThePostsWithThatTag() throws Exception {
        Social.signUp("tagger");
        // A tag unique to this run keeps posts from earlier runs out of the search results.
        String tag = "#tagfeed" + System.nanoTime();
        Photo tagged = Social.post("morning " + tag);
        Social.post("untagged morning");
        // Waits for the post's link row in hashTagObjects, so the search does not run before the
        // server has stored the tag.
        assertTrue(await(() -> Social.rows("hashTagObjects", "HashTag", tag).size() == 1));
        HomeActivity home = PostDetailTest.home();

        Bundle args = new Bundle(); // as HashTagClickListener builds it
        args.putBoolean("isSearch", true);
        args.putString("hashTagText", tag);
        HomeNavigator.getInstance().showCenterFragment("PHOTO", args);
        shadowOf(Looper.getMainLooper()).idle();

        // The search-mode PhotoFragment is chosen by feedType, since other PhotoFragments may also
        // be attached to the activity.
        PhotoFragment feed = (PhotoFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhotoFragment && ((PhotoFragment) f).feedType == PhotoFragment.FeedType.SEARCH)
                .findFirst().get();
        Field field = PhotoFragment.class.getDeclaredField("searchPhotos");
        field.setAccessible(true);
        // The list is read live through reflection, so await sees entries as the fragment adds
        // them.
        List<Photo> shown = (List<Photo>) field.get(feed);
        assertTrue(await(() -> shown.stream().anyMatch(p -> p.getTitle() != null)));
        shadowOf(Looper.getMainLooper()).idle();
        // Entries with a null title are dropped; each post carries its objectId as title, so
        // exactly one remaining entry shows that the untagged post was left out.
        List<Photo> posts = shown.stream().filter(p -> p.getTitle() != null).collect(java.util.stream.Collectors.toList());
        assertEquals(1, posts.size());
        assertEquals(tagged.getObjectId(), posts.get(0).getTitle());
        assertEquals("morning " + tag, posts.get(0).getNotes());
    }
}
