/*
 * Lazily created singleton that loads a mini game's leaderboard. Each loadMedia call makes a new
 * LeaderboardLoader and wraps the caller's MediaCallback in a LeaderboardCallback, so the loaded
 * list reaches the caller one entry at a time.
 */
package co.briviren.shuttapro.leaderboard.data;

import android.content.Context;

import co.briviren.shuttapro.camera.data.MediaRepository;
import co.briviren.shuttapro.feed.LeaderboardLoader;

import java.lang.ref.WeakReference;

public class LeaderboardRepositoryImpl implements MediaRepository {
    private static LeaderboardRepositoryImpl instance;
    private final WeakReference<Context> context;


    private LeaderboardRepositoryImpl(Context context) {
        // Keeps only a weak reference to the application context, so the singleton never holds an
        // Activity.
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    public static LeaderboardRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new LeaderboardRepositoryImpl(context);
        }
        return instance;
    }

    @Override
    public void loadMedia(String miniGameId, MediaCallback callback) {
        LeaderboardLoader postLoader = new LeaderboardLoader();
        timber.log.Timber.d("loadLeaders(): test miniGameId value pass %s", miniGameId);
        postLoader.loadLeaderboard(miniGameId, new LeaderboardCallback(this, callback));
    }
}
