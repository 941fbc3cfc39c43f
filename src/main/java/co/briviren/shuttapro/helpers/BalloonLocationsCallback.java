/*
 * Receives the balloonLocations rows that match one reward and saves one redeemed-reward record
 * per row. Each record uses the reward code and id kept from construction and the brand read from
 * the row's included mission. A query error is only logged, and nothing is saved.
 */
package co.briviren.shuttapro.helpers;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

final class BalloonLocationsCallback implements FindCallback<ParseObject> {

    final String rewardCode;
    final String rewardId;

    BalloonLocationsCallback(String rewardCode, String rewardId) {
        this.rewardCode = rewardCode;
        this.rewardId = rewardId;
    }

    @Override
    public void done(List<ParseObject> parseObjects, ParseException e) {
        if (e == null) {
            for (ParseObject parseObject : parseObjects) {
                String balloonObjectId = parseObject.getObjectId();
                // The missionId pointer can be read here because fetchBalloonsForReward includes
                // it in the query.
                String rewardBrand = parseObject.getParseObject("missionId").getString("brand");
                timber.log.Timber.d("done(): brand %s", rewardBrand);
                RewardHelper.saveRedeemedReward(rewardCode, rewardBrand, balloonObjectId, rewardId);
            }
        } else {
            timber.log.Timber.e("done(): balloonObject exception %s", e.getMessage());
        }
    }
}
