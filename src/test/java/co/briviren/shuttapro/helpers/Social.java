package co.briviren.shuttapro.helpers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.model.Photo;

/** Setup shared by the post/feed/social tests: signed-up users and a post made by PhotoPoster. */
public final class Social {
    private Social() {}

    /** Signs up a fresh user, who becomes the current user, as HomeActivity.onCreate records it. */
    public static ParseUser signUp(String prefix) throws Exception {
        await(() -> ParseUser.getCurrentUser() == null || ParseUser.getCurrentUser().getObjectId() != null); // the app's anonymous user is saved
        ParseUser.logOut();
        String name = prefix + System.nanoTime();
        ParseUser user = (ParseUser) ParseObject.create("_User");
        user.setUsername(name);
        user.setPassword("secret");
        user.setEmail(name + "@example.com");
        user.put("displayName", name);
        user.signUp();
        AppState.currentUser = ParseUser.getCurrentUser();
        AppState.isOnline = true;
        return ParseUser.getCurrentUser();
    }

    /** Idles the main looper until the condition holds or 15 s pass; returns its last value. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    /** Posts a 64x48 photo with the caption through PhotoPoster as ShareActivity does; returns it from the server. */
    public static Photo post(String caption) throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).get();
        PhotoPoster poster = new PhotoPoster(activity);
        poster.setImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        String[] id = new String[1];
        ParseException[] error = new ParseException[1];
        poster.postPhotoToMissions(null, caption, null, (e, objectId) -> { error[0] = e; id[0] = objectId; });
        await(() -> id[0] != null || error[0] != null);
        if (error[0] != null) {
            throw error[0];
        }
        return ParseQuery.getQuery(Photo.class).get(id[0]);
    }

    public static List<ParseObject> rows(String className, String key, Object value) throws ParseException {
        return ParseQuery.getQuery(className).whereEqualTo(key, value).find();
    }
}
