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
        if (presenter.leaders.size() <= 1) {
            timber.log.Timber.d("onLeaderReceived(): are we adding a header?");
            presenter.leaders.add(new LeaderEntry(2));
        }
        presenter.leaders.add(entry);
        presenter.view.onItemInserted(presenter.leaders.size());
    }

    @Override
    public void onListLoaded(List<LeaderEntry> data) {
        if (presenter.leaders.size() <= 1) {
            timber.log.Timber.d("done(): are we adding a header?");
            presenter.leaders.add(new LeaderEntry(2));
        }
        presenter.leaders = data;
        presenter.view.onItemInserted(presenter.leaders.size());
    }
}
