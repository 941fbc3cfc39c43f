/*
 * Owns the reward list shown by the adapter of RewardFragment and delegates to a
 * ParseDataSourceImpl. start fetches only while the list is empty, stop asks the data source to
 * refresh, and redeemReward passes the Parse object and callback straight through.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.camera.data.ParseDataSourceImpl;
import co.briviren.shuttapro.leaderboard.model.Reward;
import co.briviren.shuttalibrary.util.NullChecks;

import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

public class RewardPresenterImpl implements RewardPresenter {
    List<Reward> rewards = new ArrayList<>();
    private ParseDataSourceImpl repository;
    RewardView view;

    public RewardPresenterImpl(ParseDataSourceImpl rewardRepository, RewardView view) {
        NullChecks.requireNonNull(rewardRepository, "rewardRepository cannot be null");
        this.repository = rewardRepository;
        NullChecks.requireNonNull(view, "redeemView cannot be null");
        this.view = view;
        // Hands itself to the view during construction; the onResult of RewardFragment is empty.
        this.view.onResult(this);
    }

    @Override
    public void start() {
        // Once the first reward arrives the list is non-empty, so later resumes skip the fetch.
        if (rewards.isEmpty()) {
            repository.fetchItems(new RewardLoadListener(this));
        }
    }

    @Override
    public void stop() {
        repository.refresh();
    }

    @Override
    public List<Reward> getRewards() {
        return rewards;
    }

    @Override
    public void redeemReward(ParseObject object, SaveCallback callback) {
        repository.saveObject(object, callback);
    }
}
