/*
 * Handler for the first option of MiniGameFragment's success dialog. It records the location
 * mission as completed for the fragment's stage, then reports onContinue to the host, then
 * dismisses the dialog.
 */
package co.briviren.shuttapro.fragments;

import android.content.DialogInterface;

import co.briviren.shuttapro.helpers.MissionHelper;

class CheckpointNewGameListener implements DialogInterface.OnClickListener {
    final MiniGameFragment fragment;
    final String missionName;

    CheckpointNewGameListener(MiniGameFragment fragment, String missionName) {
        this.fragment = fragment;
        this.missionName = missionName;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Passes a null reward and false for the last flag, where the lost and spinner handlers
        // pass true.
        MissionHelper.setLocationMissionCompleted(missionName,
                fragment.stage, null, false);
        fragment.listener.onContinue(missionName);
        fragment.successDialog.dismiss();
    }
}
