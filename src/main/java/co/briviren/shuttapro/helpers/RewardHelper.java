/*
 * Records redeemed rewards through three chained background Parse calls. fetchUserReward fetches a
 * userRewards row; RewardFetchCallback passes its reward id on to fetchBalloonsForReward;
 * BalloonLocationsCallback calls saveRedeemedReward once per matching balloon. Each step starts
 * only when the step before it succeeds, and each failure is logged where it happens.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class RewardHelper {

    public static void fetchUserReward(String rewardCode, String userRewardId) {
        final ParseQuery parseQuery = ParseQuery.getQuery("userRewards");
        parseQuery.include("rewardObject");
        parseQuery.getInBackground(userRewardId, new RewardFetchCallback(rewardCode));
    }

    static void fetchBalloonsForReward(String rewardId, final String rewardCode) {
        // A pointer-only Rewards object carrying the id is enough for whereEqualTo to match
        // balloonLocations rows that point to that reward.
        ParseObject reward = new ParseObject("Rewards");
        reward.setObjectId(rewardId);
        final ParseQuery<ParseObject> query = new ParseQuery<>("balloonLocations");
        query.whereEqualTo("rewardId", reward);
        query.include("missionId");
        query.findInBackground(new BalloonLocationsCallback(rewardCode, rewardId));
    }

    /**
     * For example, a reward found on three balloons produces three redeemedRewards rows with the
     * same code and reward but different balloon pointers.
     */
    static void saveRedeemedReward(String rewardCode, String rewardBrand, String balloonObjectId, String rewardId) {
        timber.log.Timber.d("setRewardRedeemed(): balloonObjectId %s", balloonObjectId);
        ParseObject redeemedReward = ParseObject.create("redeemedRewards");
        redeemedReward.put("rewardCode", rewardCode);
        redeemedReward.put("rewardBrand", rewardBrand);
        redeemedReward.put("balloonObj", ParseObject.createWithoutData("balloonLocations", balloonObjectId));
        redeemedReward.put("rewardObj", ParseObject.createWithoutData("Rewards", rewardId));
        // The current user must still be logged in when the save runs, because its object id is
        // read here.
        redeemedReward.put("userObj", ParseObject.createWithoutData("_User", ParseUser.getCurrentUser().getObjectId()));
        redeemedReward.saveInBackground(new RedeemedSaveCallback());
    }
}
