/*
 * Adapter action handler. A redeem click records the row position on the fragment, which later
 * steps read, before opening the confirm dialog; reward clicks do nothing.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.adapters.RewardAdapter;

class RewardRatingListener implements RewardAdapter.RewardActionListener {
    final RewardFragment fragment;

    RewardRatingListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedeemClick(int position) {
        fragment.position = position;
        fragment.showConfirmDialog();
    }

    @Override
    public void onRewardClick(int position) {
    }
}
