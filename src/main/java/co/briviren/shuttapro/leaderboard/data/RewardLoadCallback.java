/*
 * Forwards one loaded Reward from the rewards loader to the caller's ItemCallback. The result is
 * dropped when either the reward or the receiver is null.
 */
package co.briviren.shuttapro.leaderboard.data;

import co.briviren.shuttapro.camera.data.RemoteDataSource;
import co.briviren.shuttapro.leaderboard.model.Reward;

class RewardLoadCallback implements RemoteDataSource.SingleCallback {
    final RewardRepositoryImpl repository;
    final RemoteDataSource.ItemCallback view;

    RewardLoadCallback(RewardRepositoryImpl repository, RemoteDataSource.ItemCallback view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void onItemLoaded(Reward data) {
        if (null != data && null != view) {
            timber.log.Timber.d("done(): loadRewards %s", data.getImageUrl());
            view.onItem(data);
        }
    }
}
