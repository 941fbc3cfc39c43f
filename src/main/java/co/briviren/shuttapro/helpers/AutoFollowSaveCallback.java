/*
 * Finishes the staff auto-follow save: it logs success or the error, then adds one to
 * AuthHelper.mThreadDoneCount either way. It opens the home screen when that makes the count
 * exactly 3, without the IntercomHelper calls AutoFollowFindCallback makes.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class AutoFollowSaveCallback implements SaveCallback {
    final Activity activity;

    AutoFollowSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            timber.log.Timber.d("done(): autoFollowStaff");
        } else {
            timber.log.Timber.e(e, "done(): autoFollowStaff");
        }
        AuthHelper.mThreadDoneCount++;
        if (AuthHelper.mThreadDoneCount == 3) {
            timber.log.Timber.d("done(): called mThreadDoneCount");
            AuthHelper.goToHome(activity);
        }
    }
}
