/*
 * Reports the result of saving a redeemed reward: a failure toasts the Parse error and returns,
 * while success toasts and marks the row at the fragment's position as redeemed. That position is
 * read when the save ends.
 */
package co.briviren.shuttapro.reward.ui;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class RedeemSaveCallback implements SaveCallback {
    final RewardFragment fragment;

    RedeemSaveCallback(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(fragment.getContext(), "Reward used", Toast.LENGTH_SHORT).show();
        fragment.adapter.markRedeemed(fragment.position);
    }
}
