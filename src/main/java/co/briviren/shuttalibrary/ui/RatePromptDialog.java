/*
 * Asks the user for a star rating and routes the answer. A rating of 3 or less opens a text
 * feedback dialog whose text FeedbackTask posts; a higher rating opens the app's store page. The
 * dialogs, rating bar and feedback field sit in fields that the button listeners and FeedbackTask
 * read later. Flags go to a private SharedPreferences file: cancelling either dialog sets
 * launch_count to 0. Choosing the store page or pressing the feedback dialog's button sets
 * dont_show_again.
 */
package co.briviren.shuttalibrary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import co.briviren.shuttalibrary.StringResourceIds;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;

public class RatePromptDialog implements DialogInterface.OnCancelListener {

    private long launchCount = 0L;
    private boolean dontShowAgain = false;
    /**
     * Sent with the feedback; replaced by "No Value" if it is still null at send time.
     */
    private String userId;
    private Activity activity;
    private SharedPreferences prefs;

    /**
     * Package-level so RatingDismissListener and FeedbackTask can reach them; each is overwritten
     * when a new dialog of its kind is built.
     */
    BrivirenDialog rateDialog, feedbackDialog;
    AppCompatRatingBar ratingBar;
    private EditText feedbackInput;

    @SuppressLint("CommitPrefEdits")
    public RatePromptDialog(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("briviren_rate_prefs", Context.MODE_PRIVATE); // only this app can read these preferences
    }

    /**
     * Called when the rating or feedback dialog is canceled
     *
     * @param dialog the canceled dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // reset the launch count to 0
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the reset is stored by the time onCancel returns.
        editor.putLong("launch_count", 0);
        editor.commit();
    }

    private void showRateDialog() {
        final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity);
        // The rate button's listener gets this object so it can act on the chosen rating.
        builder.setOption1(activity.getString(StringResourceIds.rate_briviren),
                new RateClickListener(this));
        // type 2: dialog with a rating bar
        rateDialog = builder.createDialog(2);
        ratingBar = builder.getRatingBar();
        // Cancelling this dialog goes to onCancel, which resets launch_count.
        rateDialog.setOnCancelListener(this);
        rateDialog.show();
    }

    /**
     * Set the launch count
     * @param launchCount number of app launches
     * @return itself
     */
    public RatePromptDialog setLaunchCount(long launchCount) {
        this.launchCount = launchCount;
        return this;
    }

    /**
     * Set the don't show again flag
     * @param dontShowAgain flag to set
     * @return itself
     */
    public RatePromptDialog setDontShowAgain(boolean dontShowAgain) {
        this.dontShowAgain = dontShowAgain;
        return this;
    }

    /**
     * Set the userId that is sent along with the feedback.
     * @param userId userId for the dialog to interact with
     * @return itself
     */
    public RatePromptDialog setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Show the dialog now
     */
    public void prompt() {
        SharedPreferences.Editor editor = prefs.edit();
        showRateDialog();
        editor.commit();
    }

    /**
     * Splits at 3.0. For example, 3.0 or 2.5 opens the feedback dialog, while 3.5 or 4.0 opens the
     * store listing.
     */
    void handleRating(AppCompatRatingBar ratingBar) {
        final SharedPreferences.Editor editor = prefs.edit();
        if (ratingBar.getRating() <= 3.0f) {
            final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity);
            // The editor and rating bar travel with the listener so its click can record
            // dont_show_again and send this rating.
            builder.setOption1(activity.getString(StringResourceIds.rate_briviren), new RatingDismissListener(
                    RatePromptDialog.this, editor, ratingBar));

            // type 3: dialog with a text input
            feedbackDialog = builder.createDialog(3);
            // Kept so sendFeedback can read the typed text after the dialog has closed.
            feedbackInput = builder.getInputField();
            feedbackDialog.setOnCancelListener(RatePromptDialog.this);
            feedbackDialog.show();
        } else {
            try {
                // Committed before the store link is opened, so the flag is stored even when no
                // app can open it and the toast is shown instead.
                editor.putBoolean("dont_show_again", true).commit();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no play store installed
                Toast.makeText(activity, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing when no feedback dialog was built or the text is empty. In that case
     * dont_show_again is already set, but nothing is posted.
     */
    void sendFeedback(float rating) {
        if (feedbackInput != null) {
            final String message = feedbackInput.getText().toString();
            if (message.length() > 0) {
                // Placeholder sent when the version name can't be read.
                String version = "No Value";
                try {
                    version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userId == null) {
                    // Stored back into the field, so later sends reuse the placeholder.
                    userId = "No Value";
                }
                // Gives, for example, "MANUFACTURER: X - MODEL: Y".
                final String fullModel = "MANUFACTURER: " + Build.MANUFACTURER + " - MODEL: " + Build.MODEL;
                // The API level as a string; for example, 29 becomes "29".
                final String osVersion = String.valueOf(Build.VERSION.SDK_INT);

                submitFeedback(rating, version, userId, message, fullModel, osVersion);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void submitFeedback(final float rating, final String version, final String userId, final String message, final String deviceModel, final String osVersion) {

        // execute() runs doInBackground on AsyncTask's background executor and returns at once, so
        // the dialog is never held up by the network.
        new FeedbackTask(this, rating, version, userId, message, deviceModel, osVersion).execute();
    }

}
