/*
 * Handler for the spinner dialog's option. It records the location mission as completed for the
 * fragment's stage with the spinner score as reward, reports onContinue to the host, then
 * dismisses the spinner dialog.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

import co.briviren.shuttapro.helpers.MissionHelper;

class SpinnerCompleteListener implements DialogInterface.OnClickListener {
    final MiniGameFragment fragment;
    final String missionName;
    final int reward;

    SpinnerCompleteListener(MiniGameFragment fragment, String missionName,
            int reward) {
        this.fragment = fragment;
        this.missionName = missionName;
        this.reward = reward;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Unlike the checkpoint and lost handlers, which pass null, this passes the score that the
        // dialog was built with.
        MissionHelper.setLocationMissionCompleted(missionName, fragment.stage,
                reward, true);
        timber.log.Timber.d("onClick(): spinner completed success");
        fragment.listener.onContinue(missionName);
        fragment.spinnerDialog.dismiss();
    }
}
