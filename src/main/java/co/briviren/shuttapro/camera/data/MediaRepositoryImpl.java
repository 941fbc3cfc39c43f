/*
 * Process-wide singleton that forwards each loadMedia call to the leaderboard repository given on
 * the first getInstance call. The argument to later calls is ignored once the instance exists.
 */
package co.briviren.shuttapro.camera.data;

import co.briviren.shuttapro.leaderboard.data.LeaderboardRepositoryImpl;

public class MediaRepositoryImpl implements MediaRepository {

    private static MediaRepositoryImpl instance = null;

    private MediaRepository source;

    private MediaRepositoryImpl(LeaderboardRepositoryImpl repository) {
        source = repository;
    }

    public static MediaRepositoryImpl getInstance(LeaderboardRepositoryImpl repository) {
        if (instance == null)
            instance = new MediaRepositoryImpl(repository);
        return instance;
    }

    @Override
    public void loadMedia(String mediaId, MediaCallback callback) {
        source.loadMedia(mediaId,callback);
    }
}
