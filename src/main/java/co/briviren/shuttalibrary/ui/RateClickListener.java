package co.briviren.shuttalibrary.ui;

import android.content.DialogInterface;

/**
 * Button handler of the rating dialog: closes it, then hands the chosen rating on, which opens
 * either the feedback dialog or the store listing.
 */
class RateClickListener implements DialogInterface.OnClickListener {

    final RatePromptDialog owner;

    RateClickListener(final RatePromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.rateDialog != null && owner.rateDialog.isShowing()) {
            owner.rateDialog.dismiss();
        }
        owner.handleRating(owner.ratingBar);
    }
}
