/*
 * Declares loading of one LeaderEntry by id, delivered to a callback; the list callback adds a
 * whole-list notification on top of that.
 */
package co.briviren.shuttapro.camera.data;

import co.briviren.shuttapro.leaderboard.model.LeaderEntry;

import java.util.List;

public interface MediaRepository {

    interface MediaCallback {
        void onMedia(LeaderEntry media);
    }

    public interface MediaListCallback extends MediaCallback {

        void onListLoaded(List<LeaderEntry> aMediaList);
    }

    void loadMedia(String mediaId, MediaCallback callback);
}
