/*
 * Runnable posted to the UI thread that saves the fragment's current reward as redeemed.
 */
package co.briviren.shuttapro.reward.ui;

class RewardReloadTask implements Runnable {
    final RedeemCancelListener listener;

    RewardReloadTask(RedeemCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.saveReward();
    }
}
