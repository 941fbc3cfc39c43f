/*
 * Continues the mission chain once the userMissionsCompleted row saves. missionObjectId is used as
 * the balloonLocations id, and completed is passed on as the multiRewards flag, which decides
 * whether a null rewardNumber still earns a reward.
 */
package co.briviren.shuttapro.helpers;

import app.logging.Logger;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class MissionSaveCallback implements SaveCallback {
        final String missionObjectId;
        final boolean completed;
        final Integer rewardNumber;

        MissionSaveCallback(String missionObjectId, boolean completed, Integer rewardNumber) {
            this.missionObjectId = missionObjectId;
            this.completed = completed;
            this.rewardNumber = rewardNumber;
        }

        @Override public void done(ParseException e) {
            if (e == null) {
                MissionHelper.getCurrentBalloon(missionObjectId, completed, rewardNumber);
                Logger.debug("done(): missionCompleted %s", missionObjectId);
                Logger.debug("done(): success mission completed saved");
            } else {
                // A failed save is only logged, and the reward steps do not run.
                Logger.debug("done(): mission saved failed %s", e.getMessage());
            }
        }
    }
