/*
 * Handler for the only option of MiniGameFragment's lost dialog. It records the location mission
 * as completed for the fragment's stage with a null reward and true, dismisses the dialog, then
 * reports onNewGame to the host.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

import co.briviren.shuttapro.helpers.MissionHelper;
import co.briviren.shuttapro.utils.AppPreferences;

class LostNewGameListener implements DialogInterface.OnClickListener {
    final MiniGameFragment fragment;
    final String missionName;

    LostNewGameListener(MiniGameFragment fragment, String missionName) {
        this.fragment = fragment;
        this.missionName = missionName;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Both branches make the same MissionHelper call and differ only in the logged line.
        if (AppPreferences.isNotAdminUser(fragment.context)) {
            MissionHelper.setLocationMissionCompleted(missionName, fragment.stage, null, true);
            timber.log.Timber.d("onSpinnerFinished(): not admin");
        } else {
            timber.log.Timber.d("done(): test admin reward logic fail no reward");
            MissionHelper.setLocationMissionCompleted(missionName, fragment.stage, null, true);
        }

        // Dismissal comes before the host is notified here. The success and spinner handlers
        // notify first.
        fragment.lostDialog.dismiss();
        fragment.listener.onNewGame(missionName);
    }
}
