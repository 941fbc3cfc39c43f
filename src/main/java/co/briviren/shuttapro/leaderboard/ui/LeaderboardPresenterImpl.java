/*
 * Holds the leaderboard rows the fragment's adapter displays and fills them from the repository.
 * getLeaders records the mini game id and returns the list. start loads only while the list is
 * empty, so getLeaders must run before start, or the load uses a null id.
 */
package co.briviren.shuttapro.leaderboard.ui;

import co.briviren.shuttapro.camera.data.MediaRepositoryImpl;
import co.briviren.shuttapro.leaderboard.model.LeaderEntry;
import co.briviren.shuttalibrary.util.NullChecks;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardPresenterImpl implements LeaderboardPresenter {
    List<LeaderEntry> leaders = new ArrayList<>();
    private MediaRepositoryImpl repository;
    LeaderboardView view;
    private String miniGameId;
    public LeaderboardPresenterImpl(MediaRepositoryImpl rewardRepository,
                                    LeaderboardView redeemView) {
        NullChecks.requireNonNull(rewardRepository, "rewardRepository cannot be null");
        this.repository = rewardRepository;
        NullChecks.requireNonNull(redeemView, "redeemView cannot be null");
        this.view = redeemView;
        // Hands itself back to the view during construction; the onResult of LeaderboardFragment
        // does nothing.
        this.view.onResult(this);
    }

    @Override
    public void start() {
        if (leaders.isEmpty()) {
            repository.loadMedia(miniGameId, new LeaderboardLoadListener(this));
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public List<LeaderEntry> getLeaders(String miniGameId) {
        this.miniGameId = miniGameId;
        return leaders;
    }
}
