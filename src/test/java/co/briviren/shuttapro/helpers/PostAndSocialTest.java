/*
 * Robolectric tests of the posting and social helpers against a Parse backend: a post with a
 * registered mention, reading it back through PhotoFeed, toggling a like, and toggling a follow.
 * Rows written on the server after the main save are waited for with Social.await and read with
 * Social.rows. tearDown empties the static mention list and the AppState user fields, which would
 * otherwise carry into later tests.
 */
package co.briviren.shuttapro.helpers;

import static co.briviren.shuttapro.helpers.Social.await;
import static co.briviren.shuttapro.helpers.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;
import co.briviren.shuttapro.feed.FollowListLoader;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.fragments.PhotoFragment.FeedType;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

@RunWith(RobolectricTestRunner.class)
public class PostAndSocialTest {

    @After
    public void tearDown() {
        PhotoStorage.getMentionPairs().clear();
        AppState.currentUser = null;
        AppState.currentUserRecord = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    @Test
    public void postingAPhotoStoresItsFilesCaptionHashtagsAndMentions() throws Exception {
        ParseUser friend = Social.signUp("friend");
        ParseUser me = Social.signUp("poster");
        String tag = "#sun" + System.nanoTime();
        // Mention pairs are a static list of user id and text; registering "@pal" before posting
        // is what turns that word in the caption into a Mentions row pointing at friend.
        PhotoStorage.getMentionPairs().add(new Pair<>(friend.getObjectId(), "@pal"));

        Photo photo = Social.post("@pal at the beach " + tag);

        assertEquals(me.getObjectId(), photo.getParseUser("user").getObjectId());
        assertNotNull(photo.getParseFile("image"));
        assertNotNull(photo.getParseFile("thumbnail"));
        assertEquals("@pal at the beach " + tag, photo.getString("caption"));
        assertEquals(PhotoPoster.TYPE_PHOTO, photo.getInt("photoType"));
        // Width and height are stored as strings, not numbers.
        assertEquals("64", photo.getString("photoWidth"));
        assertEquals("48", photo.getString("photoHeight"));
        // Hashtag and mention rows are written after the photo itself, so all three counts are
        // polled together.
        assertTrue(await(() -> rows("hashTagObjects", "linkedObject", photo).size() == 1
                && rows("hashTags", "hashTagText", tag).size() == 1
                && rows("Mentions", "linkedToPhoto", photo).size() == 1));
        assertEquals(tag, rows("hashTagObjects", "linkedObject", photo).get(0).getString("HashTag"));
        ParseObject mention = rows("Mentions", "linkedToPhoto", photo).get(0);
        assertEquals(friend.getObjectId(), mention.getParseObject("mentionedUser").getObjectId());
    }

    @Test
    public void timelineAndProfileFeedsLoadTheNewPostBack() throws Exception {
        ParseUser me = Social.signUp("feeder");
        Photo posted = Social.post("hello feed");

        // Timeline and profile feeds of the same user must both return the new post first.
        for (PhotoFeed feed : new PhotoFeed[]{new PhotoFeed(FeedType.TIMELINE, me), new PhotoFeed(FeedType.PROFILE, me)}) {
            feed.loadFeed(false);
            List<Photo> page = new ArrayList<>();
            // subscribe appends photos as the feed emits them, and await waits for the first one.
            feed.getFirstPage().subscribe(page::add);
            assertTrue(await(() -> !page.isEmpty()));
            // Feed photos carry the post's objectId as title, the caption as notes, the owner's id
            // as tag and the owner's displayName as location.
            assertEquals(posted.getObjectId(), page.get(0).getTitle());
            assertEquals("hello feed", page.get(0).getNotes());
            assertEquals(me.getObjectId(), page.get(0).getTag());
            assertEquals(me.getString("displayName"), page.get(0).getLocation());
        }
    }

    @Test
    public void likeTogglesALikeActivityFromMeToThePhotoOwner() throws Exception {
        ParseUser owner = Social.signUp("owner");
        Photo photo = Social.post("like me");
        // Signing up the liker after posting makes them the current user, so the like goes from a
        // non-owner to the owner.
        ParseUser me = Social.signUp("liker");
        photo.setTag(owner.getObjectId()); // as PhotoFeed.fillPhoto leaves it
        List<Boolean> results = new ArrayList<>();
        ParseQuery<ParseObject> likes = ParseQuery.getQuery("Activity").whereEqualTo("type", "like").whereEqualTo("photo", photo);

        // The first toggle creates the like and reports true; the second deletes it and reports
        // false, leaving a count of 0.
        QueryHelper.toggleLike(photo, true, (toggled, liked) -> results.add(liked));
        assertTrue(await(() -> results.size() == 1));
        assertEquals(true, results.get(0));
        ParseObject like = likes.getFirst();
        assertEquals(me.getObjectId(), like.getParseUser("fromUser").getObjectId());
        assertEquals(owner.getObjectId(), like.getParseUser("toUser").getObjectId());

        QueryHelper.toggleLike(photo, true, (toggled, liked) -> results.add(liked));
        assertTrue(await(() -> results.size() == 2));
        assertEquals(false, results.get(1));
        assertEquals(0, likes.count());
    }

    @Test
    public void followShowsInTheFollowerListAndUnfollowRemovesIt() throws Exception {
        ParseUser star = Social.signUp("star");
        ParseUser me = Social.signUp("fan");
        List<Boolean> results = new ArrayList<>();
        ParseQuery<ParseObject> follows = ParseQuery.getQuery("Activity").whereEqualTo("type", "follow").whereEqualTo("toUser", star);

        QueryHelper.toggleFollow(star, true, (toggled, following) -> results.add(following));
        // Waits on the server count rather than on the callback, since the row is what later steps
        // read.
        assertTrue(await(() -> follows.count() == 1));
        ParseObject follow = follows.getFirst();
        assertEquals(me.getObjectId(), follow.getParseUser("fromUser").getObjectId());
        assertEquals(me.getObjectId(), follow.getString("fromUserId"));
        assertEquals(star.getObjectId(), follow.getString("toUserId"));

        // FollowListLoader takes the profile whose followers it lists from
        // AppState.currentUserRecord, so that field must be set before load.
        AppState.currentUserRecord = star; // the profile in view (OnboardingController.showProfileUser)
        FollowListLoader followers = new FollowListLoader(true, false);
        followers.load();
        List<FollowItem> list = new ArrayList<>();
        followers.getUserObservable().subscribe(list::add);
        assertTrue(await(() -> !list.isEmpty()));
        // FollowItem.getUsername holds the follower's object id here, not a display name.
        assertEquals(me.getObjectId(), list.get(0).getUsername());

        // Toggling again removes the follow row, which the count of 0 confirms.
        QueryHelper.toggleFollow(star, true, (toggled, following) -> results.add(following));
        assertTrue(await(() -> follows.count() == 0));
    }
}
