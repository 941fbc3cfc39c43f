package co.briviren.shuttapro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bumptech.glide.Glide;
import com.parse.ParseTestAccess;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.MissionDetailFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.fragments.ProfileFragment;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.vietactivities.BrivirenToolIntents;

/**
 * Robolectric runs the app under this subclass (its name is the app's with "Test" before it): the network
 * permissions the manifest asks for are granted before MyApplication sets Parse up, as on a device, and each test
 * begins once the app's start is done. After each test it leaves the process as a new one, so that no test depends
 * on what ran before it.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    /** The app's singletons, each kept in a static field named instance. */
    private static final String[] SINGLETONS = {"HomeNavigator", "FontProvider", "location.LocationSettings",
            "camera.data.ParseDataSourceImpl", "camera.data.MediaRepositoryImpl",
            "leaderboard.data.RewardRepositoryImpl", "leaderboard.data.LeaderboardRepositoryImpl",
            "vietactivities.base.data.stickers.StickerLoaderProxy",
            "vietactivities.base.data.stickers.noop.NoOpStickerLoader",
            "vietactivities.base.data.stickers.remote.GlideStickerLoader",
            "vietactivities.base.data.video.VideoPathCache",
            "vietactivities.base.data.video.local.TrimmedVideoPathSource"};

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
        try {
            ParseTestAccess.awaitIdle(); // the app's start is done: its anonymous user is saved and current
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Lets the test's Parse work finish (what it posts to the main looper is dropped with the looper's reset that
     * follows), ends Glide's loads, and drops the static state the app keeps: Parse's, AppState, the shared photo,
     * lists and flags, and the singletons.
     */
    @Override
    public void afterTest(Method method) {
        try {
            ParseTestAccess.awaitIdle();
            Glide.tearDown();
            ParseTestAccess.destroy();
            AppState.currentUser = null;
            AppState.currentUserRecord = null;
            AppState.currentUsername = null;
            AppState.isOnline = false;
            AppState.notificationsEnabled = true;
            AuthHelper.authCallback = null;
            PhotoDetailFragment.currentPhoto = null;
            PhotoDetailFragment2.photoKey = null;
            PhotoDetailFragment2.photoList = null;
            PhotoDetailFragment2.photoIndex = 0;
            MissionDetailFragment.mission = null;
            ProfileFragment.isViewingOther = false;
            CameraFragment.sActive = false;
            PhotoStorage.getMentionPairs().clear();
            ((List<?>) field(PhotoStorage.class, "textList").get(null)).clear();
            field(HomeActivity.class, "selectedTabIndex").set(null, 0);
            field(BrivirenToolIntents.class, "videoMode").set(null, -1);
            for (String singleton : SINGLETONS) {
                field(Class.forName("co.briviren.shuttapro." + singleton), "instance").set(null, null);
            }
        } catch (InterruptedException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
