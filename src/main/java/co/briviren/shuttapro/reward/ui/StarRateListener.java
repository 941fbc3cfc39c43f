/*
 * Header listener that opens the fragment's rating prompt when onRankClick fires.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.adapters.RewardAdapter;

class StarRateListener implements RewardAdapter.RewardHeaderListener {
    final RewardFragment fragment;

    StarRateListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRankClick() {
        timber.log.Timber.d("onStarRateButtonClick(): called");
        fragment.showRateDialog();
    }
}
