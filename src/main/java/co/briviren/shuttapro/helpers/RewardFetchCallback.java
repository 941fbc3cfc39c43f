/*
 * Second step of the reward chain: it reads the object id of the fetched userRewards row's
 * rewardObject pointer and passes it, with the stored reward code, to fetchBalloonsForReward. A
 * fetch error is only logged.
 */
package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

final class RewardFetchCallback implements GetCallback<ParseObject> {

    final String rewardCode;

    RewardFetchCallback(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e == null) {
            String rewardId = parseObject.getParseObject("rewardObject").getObjectId();
            RewardHelper.fetchBalloonsForReward(rewardId, rewardCode);
        } else {
            timber.log.Timber.d("done(): exception %s", e.getMessage());
        }
    }
}
