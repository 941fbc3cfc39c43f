/*
 * Drives the mission reward chain: setLocationMissionCompleted saves a completion row,
 * MissionSaveCallback then calls getCurrentBalloon, BalloonCallback calls setReward, and
 * RewardCallback writes the userRewards row. Each step starts only from the previous step's
 * success callback.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import app.logging.Logger;
import co.briviren.shuttapro.AppState;

/**
 * Mission related helper methods
 */
public class MissionHelper {

    public static void setLocationMissionCompleted(final String missionObjectId, String objectId,
            final Integer rewardNumber, final boolean requireMulti) {
        Logger.debug("setLocationMissionCompleted(): missionObjectId %s", objectId);

        // Needs AppState.currentUser to be set, because its id becomes a _User pointer. The
        // completed field is stored as the string true, not a boolean.
        ParseObject userMissionCompleted = ParseObject.create("userMissionsCompleted");
        userMissionCompleted.put("userId",
                ParseObject.createWithoutData("_User", AppState.currentUser.getObjectId()));
        userMissionCompleted.put("missionId", ParseObject.createWithoutData("Missions", objectId));
        userMissionCompleted.put("completed", "true");

        userMissionCompleted.saveInBackground(
                new MissionSaveCallback(missionObjectId, requireMulti, rewardNumber));
    }

    public static void getCurrentBalloon(String objectId, boolean multiRewards,
            Integer rewardNumber) {
        ParseQuery<ParseObject> use = ParseQuery.getQuery("balloonLocations");
        use.include("rewardId");
        use.getInBackground(objectId, new BalloonCallback(multiRewards, rewardNumber));
    }

    public static void setReward(ParseObject mission, Integer rewardNumber, boolean balloon) {

        String rewardId;

        // With balloon false, the row must carry a rewardId pointer and the Rewards id is read
        // from it; with balloon true, the row's own id is used.
        if (!balloon) {
            rewardId = mission.getParseObject("rewardId").getObjectId();
        } else {
            rewardId = mission.getObjectId();
        }

        ParseQuery<ParseObject> use = ParseQuery.getQuery("Rewards");
        // RewardCallback keeps mission itself and reads its timing fields.
        use.getInBackground(rewardId, new RewardCallback(mission, rewardNumber));
    }
}
