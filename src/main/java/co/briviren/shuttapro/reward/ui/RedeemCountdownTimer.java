/*
 * Counts down the redeem window for RewardFragment. Each tick shows the remaining time in the
 * dialog text, and finishing saves the reward as redeemed and closes the countdown dialog.
 */
package co.briviren.shuttapro.reward.ui;

import android.os.CountDownTimer;

import co.briviren.shuttalibrary.util.DateFormatter;

class RedeemCountdownTimer extends CountDownTimer {
    final RewardFragment fragment;

    RedeemCountdownTimer(RewardFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.saveReward();
        if (null != fragment.countdownDialog && fragment.countdownDialog.isShowing()) {
            fragment.countdownDialog.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.countdownText.setText(DateFormatter.formatDuration((int) millisUntilFinished));
        // Once the web view is off the window the timer cancels itself, so onFinish and its save
        // do not run.
        if (!fragment.webView.isAttachedToWindow()) {
            timber.log.Timber.d("initData(): stop countdown");
            fragment.countdownTimer.cancel();
        }
    }
}
