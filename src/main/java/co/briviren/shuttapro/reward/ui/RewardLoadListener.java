/*
 * Appends each loaded reward to the presenter's shared list and reports its index to the view. An
 * index-2 Reward goes in first while the list holds at most one element; e.g. from empty, the
 * first reward lands at index 1.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.camera.data.RemoteDataSource;
import co.briviren.shuttapro.leaderboard.model.Reward;

class RewardLoadListener implements RemoteDataSource.ItemCallback {
    final RewardPresenterImpl presenter;

    RewardLoadListener(RewardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItem(Reward item) {
        if (presenter.rewards.size() <= 1) {
            //should be header
            presenter.rewards.add(new Reward(2));
            presenter.view.onItemInserted(presenter.rewards.size() - 1);
        }
        presenter.rewards.add(item);
        presenter.view.onItemInserted(presenter.rewards.size() - 1);
    }
}
