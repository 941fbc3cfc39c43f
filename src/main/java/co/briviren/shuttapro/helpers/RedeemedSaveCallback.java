/*
 * Completion handler for the redeemedRewards save in RewardHelper; it only logs success or the
 * error message and never retries.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class RedeemedSaveCallback implements SaveCallback {

    @Override
    public void done(ParseException e) {
        if (e == null) {
            timber.log.Timber.d("done(): successful put");
        } else {
            timber.log.Timber.e("done(): failed put %s", e.getMessage());
        }
    }
}
