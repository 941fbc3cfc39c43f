/*
 * Appends leaderboard results to the shared list of LeaderboardPresenterImpl and reports each new
 * index to its view. A type 2 entry goes in first while the list holds at most one element.
 */
package co.briviren.shuttapro.leaderboard.ui;

import co.briviren.shuttapro.camera.data.MediaRepository;
import co.briviren.shuttapro.leaderboard.model.LeaderEntry;

import java.util.List;

class LeaderboardLoadListener implements MediaRepository.MediaListCallback {
    final LeaderboardPresenterImpl presenter;

    LeaderboardLoadListener(LeaderboardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMedia(LeaderEntry entry) {
        // E.g. on an empty list the type 2 entry takes index 0 and the first leader takes index 1.
        if (presenter.leaders.size() <= 1) {
            timber.log.Timber.d("onLeaderReceived(): are we adding a header?");
            presenter.leaders.add(new LeaderEntry(2));
            presenter.view.onItemInserted(presenter.leaders.size() - 1);
        }
        presenter.leaders.add(entry);
        presenter.view.onItemInserted(presenter.leaders.size() - 1);
    }

    @Override
    public void onListLoaded(List<LeaderEntry> data) {
        // Taken before any addition so that every new index is reported; from empty with 3
        // entries, indices 0 to 3 are notified.
        int start = presenter.leaders.size();
        if (presenter.leaders.size() <= 1) {
            timber.log.Timber.d("done(): are we adding a header?");
            presenter.leaders.add(new LeaderEntry(2));
        }
        if (data != null) {
            presenter.leaders.addAll(data);
        }
        for (int i = start; i < presenter.leaders.size(); i++) {
            presenter.view.onItemInserted(i);
        }
    }
}
