/*
 * Handles the spinner outcome by the landed value. null records the location mission through
 * MissionHelper and shows the lost dialog. Any value shows the spinner dialog with that value and
 * the completion message.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.BooleanIntegerCallback;
import co.briviren.shuttapro.helpers.MissionHelper;

class SpinnerResultHandler implements BooleanIntegerCallback {
    final MiniGameFragment fragment;

    SpinnerResultHandler(MiniGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Integer spinnerLandedOnValue) {
        // null is failure
        timber.log.Timber.d("onSpinnerFinished(): debug_minigame called");
        if (spinnerLandedOnValue == null) {
            timber.log.Timber.d("onSpinnerFinished(): failure");
            // Even a loss records the mission at this location before the lost dialog appears.
            MissionHelper.setLocationMissionCompleted(fragment.missionId,
                    fragment.locationId, null, true);
            fragment.showLostDialog(fragment.missionId, fragment.missionTitle);
        } else {
            // The landed value is passed unchanged to the dialog.
            timber.log.Timber.d("onSpinnerFinished(): success");
            // I've won...
            fragment.showSpinnerDialog(fragment.missionId,
                    fragment.getString(R.string.message_minigame_complete),
                    spinnerLandedOnValue);
        }
    }
}
