/*
 * Receives a mini-game outcome. On success it shows the fragment's mission-complete dialog for its
 * missionId with the completion message; on failure it only logs.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.BooleanStringCallback;

class MiniGameResultHandler implements BooleanStringCallback {
    final MiniGameFragment fragment;
    MiniGameResultHandler(MiniGameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(boolean success, String barcode) {
        timber.log.Timber.d("onMiniGameFinished(): debug_minigame finished %b", success);
        if (success) {
            fragment.showMissionCompleteSuccessDialog(fragment.missionId,
                    fragment.getString(R.string.message_minigame_complete), false);
        } else {
            // A failed game leaves the screen unchanged; only a debug line is written.
            timber.log.Timber.d("onMiniGameFinished(): debug_minigame fail");
        }
    }
}
