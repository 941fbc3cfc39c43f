/*
 * Parse count callback that shows a mission's submission count in a TextView and also stores it in
 * MissionDetailFragment.submissionCount.
 */
package co.briviren.shuttapro.fragments;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountCallbackView implements CountCallback {
    final MissionDetailFragment owner;
    final TextView countView;

    CountCallbackView(MissionDetailFragment owner, TextView countView) {
        this.owner = owner;
        this.countView = countView;
    }

    public void done(int submissions, ParseException e) {
        // On a query error, neither the view nor the stored count changes.
        if (e != null)
            return;
        int count = submissions;
        // Negative counts are clamped, so -1 is shown and stored as 0.
        if (count < 0)
            count = 0;
        countView.setText("" + count);
        owner.submissionCount = count;
    }
}
