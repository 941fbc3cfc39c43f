/*
 * Turns a list-style load result into per-item delivery: when LeaderboardLoader reports a loaded
 * list, each entry is passed in order to the wrapped MediaCallback. The receiver therefore sees
 * single entries, never the list.
 */
package co.briviren.shuttapro.leaderboard.data;

import co.briviren.shuttapro.camera.data.MediaRepository;
import co.briviren.shuttapro.leaderboard.model.LeaderEntry;

import java.util.List;

class LeaderboardCallback implements MediaRepository.MediaListCallback {
    final LeaderboardRepositoryImpl repository;
    final MediaRepository.MediaCallback view;

    LeaderboardCallback(LeaderboardRepositoryImpl repository, MediaRepository.MediaCallback view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void onListLoaded(List<LeaderEntry> data) {
        // A null list or a null receiver drops the result silently, and an empty list forwards
        // nothing.
        if (null != data && null != view) {
            timber.log.Timber.d("done(): loadLeaders size %s", data.size());
            for (int i = 0; i < data.size(); i++) {
                view.onMedia(data.get(i));
            }
        }
    }

    @Override
    public void onMedia(LeaderEntry entry) {

    }
}
