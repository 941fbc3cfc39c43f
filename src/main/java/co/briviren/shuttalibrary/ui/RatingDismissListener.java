/*
 * Handles the feedback dialog's button. It records that the prompt should not return, closes the
 * feedback dialog, and then passes the current star rating to sendFeedback, which posts the typed
 * text.
 */
package co.briviren.shuttalibrary.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatRatingBar;

class RatingDismissListener implements DialogInterface.OnClickListener {

    final RatePromptDialog owner;
    final SharedPreferences.Editor editor;
    final AppCompatRatingBar ratingBar;

    RatingDismissListener(final RatePromptDialog owner, final SharedPreferences.Editor editor, final AppCompatRatingBar ratingBar) {
        this.owner = owner;
        this.editor = editor;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Committed first, so the flag is stored even when sendFeedback skips empty text.
        editor.putBoolean("dont_show_again", true).commit();
        if (owner.feedbackDialog != null && owner.feedbackDialog.isShowing()) {
            owner.feedbackDialog.dismiss();
        }
        // Reads the rating at click time from the bar captured when the dialog was built.
        owner.sendFeedback(ratingBar.getRating());
    }
}
