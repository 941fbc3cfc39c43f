/*
 * Posts through ShareActivity, then reads back with Parse queries the Photo row the post created.
 * postOf polls until the user owns exactly one Photo and returns it. The video test fetches the
 * uploaded file back from its url. The repost test loads the owner's post through a profile
 * PhotoFeed, signs up a second user and reposts it through the static current photo. tearDown
 * resets that static, the current user and the Parse session.
 */
package co.briviren.shuttapro.activities;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.fragments.PhotoFragment.FeedType;
import co.briviren.shuttapro.helpers.PhotoPoster;
import co.briviren.shuttapro.helpers.Social;
import co.briviren.shuttapro.model.Photo;

@RunWith(RobolectricTestRunner.class)
public class SharePostTest {

    @After
    public void tearDown() {
        PhotoDetailFragment.currentPhoto = null;
        AppState.currentUser = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * Waits until the count of Photos whose user is the given user is exactly one, so no post or a
     * second post fails the assert; getFirst then returns that one.
     */
    private static Photo postOf(ParseUser user) throws Exception {
        ParseQuery<Photo> mine = ParseQuery.getQuery(Photo.class).whereEqualTo("user", user);
        assertTrue(await(() -> mine.count() == 1));
        return mine.getFirst();
    }

    /** A device video is uploaded to the S3 bucket, then posted as a video Photo with its url. */
    @Test
    public void videoIsUploadedToS3ThenPostedWithItsUrl() throws Exception {
        ParseUser me = Social.signUp("video");
        // A 4096-byte clip whose bytes run through the 256 byte values sixteen times, so a
        // truncated or reordered upload would not match.
        byte[] clip = new byte[4096];
        for (int i = 0; i < clip.length; i++) clip[i] = (byte) i;
        ShareActivity activity = ShareMediaTest.share(ShareMediaTest.videoIntent(ShareMediaTest.write("clip.mp4", clip)));

        activity.findViewById(R.id.share_post).performClick();

        Photo post = postOf(me);
        String url = post.getString("videoUrl");
        // The url must start with the local endpoint, the shuttavideos bucket and a name made of
        // video_, the poster's object id and an underscore; the message argument prints the url if
        // the check fails.
        assertTrue(url, url.startsWith("http://127.0.0.1:4569/shuttavideos/video_" + me.getObjectId() + "_"));
        assertEquals(PhotoPoster.TYPE_VIDEO, post.getInt("photoType"));
        // Reads the uploaded object back over HTTP and compares every byte with the clip.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
    }

    /** Reposting a feed post stores a Photo by me with origUser and the original's files. */
    @Test
    public void repostPointsAtTheOriginalPostAndItsFiles() throws Exception {
        ParseUser owner = Social.signUp("original");
        Photo posted = Social.post("first shot");
        PhotoFeed feed = new PhotoFeed(FeedType.PROFILE, owner);
        // loadFeed(false) starts the load; the first page is collected through the subscription
        // and awaited.
        feed.loadFeed(false);
        List<Photo> page = new ArrayList<>();
        feed.getFirstPage().subscribe(page::add);
        assertTrue(await(() -> !page.isEmpty()));
        Photo original = page.get(0);
        // Signing up a second user makes it the current user, so the repost below is made by the
        // reposter.
        ParseUser me = Social.signUp("reposter");

        PhotoDetailFragment.currentPhoto = original; // as PhotoFeedAdapter.sharePhoto does
        // The intent carries the full-size image url of the loaded original.
        ShareActivity activity = ShareMediaTest.share(ShareActivity.createPhotoIntent(RuntimeEnvironment.getApplication(),
                original.getFullSizeImage().getUrl()));
        activity.setCaption("look at this");
        activity.findViewById(R.id.share_post).performClick();

        Photo repost = postOf(me);
        assertEquals(owner.getObjectId(), repost.getParseUser("origUser").getObjectId());
        assertEquals("look at this", repost.getString("caption"));
        // Each of the three file keys must be present on the repost and carry the same file name
        // as on the original post.
        for (String key : new String[]{"image", "thumbnail", "imageFullSize"}) {
            assertNotNull(key, repost.getParseFile(key));
            assertEquals(key, posted.getParseFile(key).getName(), repost.getParseFile(key).getName());
        }
        // photoWidth is stored as a string, and "64" is expected for the repost of the image that
        // Social.post created.
        assertEquals("64", repost.getString("photoWidth"));
    }
}
