/*
 * Receives the background count of checkpoint rows and writes it into the owner's total text view.
 * On a ParseException it logs the message and leaves the text unchanged.
 */
package co.briviren.shuttapro.fragments;

import com.parse.CountCallback;
import com.parse.ParseException;

class CheckpointCountCallback implements CountCallback {

    final CheckpointDetailFragment owner;

    CheckpointCountCallback(CheckpointDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            owner.totalText.setText(String.valueOf(count));
        } else {
            timber.log.Timber.e("done(): ParseException %s", e.getMessage());
        }
    }
}
