/*
 * Exercises commenting, mention and hashtag linking, and post deletion against the Parse server
 * through the Social helpers. comment opens the comment list fragment through HomeNavigator for a
 * photo held in a static field, types the text and presses send. The server writes happen in the
 * background, so each test polls the Activity, Mentions and hashTagObjects tables with await.
 * Static app state (mention pairs, current photo, current user) is shared between tests and is
 * reset in tearDown.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static co.briviren.shuttapro.helpers.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

@RunWith(RobolectricTestRunner.class)
public class CommentAndDeleteTest {

    @After
    public void tearDown() {
        // The picked mention pairs, the current photo and the current user are static, so a test
        // that left them set would feed its mentions, photo or user into the next test.
        PhotoStorage.getMentionPairs().clear();
        PhotoDetailFragment.currentPhoto = null;
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Opens the comments of the photo in HomeActivity as a feed photo's comment button does, and sends the text. */
    private static void comment(Photo photo, String text) throws Exception {
        HomeActivity home = PostDetailTest.home();
        // The photo is passed through this static field; the arguments only choose the comment
        // list over the likes list (IS_LIKE false).
        PhotoDetailFragment.currentPhoto = photo;
        Bundle args = new Bundle();
        args.putBoolean("IS_LIKE", false);
        HomeNavigator.getInstance().showCenterFragment("COMMENT", args);
        // Idling commits the fragment transaction, so findFragmentByTag returns the fragment with
        // its view created.
        shadowOf(Looper.getMainLooper()).idle();
        LikesCommentsFragment fragment = (LikesCommentsFragment) home.getSupportFragmentManager().findFragmentByTag("COMMENT");
        ((TextView) fragment.getView().findViewById(R.id.comment)).setText(text);
        fragment.getView().findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void commentCreatesACommentActivityToThePhotoOwner() throws Exception {
        ParseUser owner = Social.signUp("owner");
        Photo photo = Social.post("comment me");
        photo.setOwner(owner); // as PhotoFeed.fillPhoto leaves it
        ParseUser me = Social.signUp("commenter");
        // The nanoTime suffix makes the hashtag new on each run.
        String tag = "#wow" + System.nanoTime();

        comment(photo, "nice " + tag);

        ParseQuery<ParseObject> comments = ParseQuery.getQuery("Activity").whereEqualTo("type", "comment").whereEqualTo("photo", photo);
        // Polls until there is exactly one comment Activity for the photo and one hashtag link,
        // because both are saved in the background.
        assertTrue(await(() -> comments.count() == 1 && rows("hashTagObjects", "linkedObject", photo).size() == 1));
        ParseObject row = comments.getFirst();
        assertEquals("nice " + tag, row.getString("content"));
        assertEquals(me.getObjectId(), row.getParseUser("fromUser").getObjectId());
        // The comment is addressed to the owner twice: as the toUser pointer and as the plain
        // object id in toUserId.
        assertEquals(owner.getObjectId(), row.getParseUser("toUser").getObjectId());
        assertEquals(owner.getObjectId(), row.getString("toUserId"));
    }

    /** A typed @-word beyond the picked mentions is skipped: the picked mention and the hashtag are still made. */
    @Test
    public void aTypedMentionBeyondThePickedOnesIsSkipped() throws Exception {
        ParseUser fan = Social.signUp("fan");
        // Only @fan is a picked pair, so @nobody is typed but not picked; the test expects one
        // Mentions row and one hashtag link.
        PhotoStorage.getMentionPairs().add(new Pair<>(fan.getObjectId(), "@fan"));
        Photo photo = Social.post("@fan meets @nobody #two" + System.nanoTime());
        assertTrue(await(() -> rows("Mentions", "linkedToPhoto", photo).size() == 1
                && rows("hashTagObjects", "linkedObject", photo).size() == 1));
    }

    @Test
    public void deletingAPostRemovesItsLikesCommentsMentionsAndHashtagLinks() throws Exception {
        ParseUser fan = Social.signUp("fan");
        ParseUser owner = Social.signUp("owner");
        PhotoStorage.getMentionPairs().add(new Pair<>(fan.getObjectId(), "@fan"));
        Photo photo = Social.post("@fan look #del" + System.nanoTime());
        photo.setOwner(owner);
        photo.setTag(owner.getObjectId());
        assertTrue(await(() -> rows("Mentions", "linkedToPhoto", photo).size() == 1
                && rows("hashTagObjects", "linkedObject", photo).size() == 1));
        // Signing up makes the liker the current user, so the like and the comment come from a
        // third user rather than from the owner.
        Social.signUp("liker"); // another user likes and comments
        boolean[] liked = new boolean[1];
        QueryHelper.toggleLike(photo, true, (toggled, like) -> liked[0] = like);
        comment(photo, "lovely");
        // Two Activity rows are expected for the photo: the like and the comment.
        assertTrue(await(() -> rows("Activity", "photo", photo).size() == 2));
        ParseUser.logOut();
        // The delete runs as the owner, so both the Parse session and AppState.currentUser are
        // switched to the owner first.
        ParseUser.logIn(owner.getUsername(), "secret");
        AppState.currentUser = ParseUser.getCurrentUser();

        new PhotoFragment().deletePhoto(photo);

        // Polls until the photo row and every row in the three tables that points at it are gone.
        assertTrue(await(() -> ParseQuery.getQuery("Photo").whereEqualTo("objectId", photo.getObjectId()).count() == 0
                && rows("Activity", "photo", photo).isEmpty()
                && rows("Mentions", "linkedToPhoto", photo).isEmpty()
                && rows("hashTagObjects", "linkedObject", photo).isEmpty()));
    }
}
