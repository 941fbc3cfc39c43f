/*
 * Handles the balloonLocations lookup in the mission reward chain. Once the row arrives, it is
 * handed to MissionHelper.setReward, which reads the rewardId pointer that getCurrentBalloon
 * included in the query.
 */
package co.briviren.shuttapro.helpers;

import app.logging.Logger;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

final class BalloonCallback implements GetCallback<ParseObject> {
        final boolean requireNumber;
        final Integer rewardNumber;

        BalloonCallback(boolean requireNumber, Integer rewardNumber) {
            this.requireNumber = requireNumber;
            this.rewardNumber = rewardNumber;
        }

        @Override public void done(ParseObject parseObject, ParseException e) {
            if (e == null) {
                // With requireNumber false, the reward is granted even when rewardNumber is null.
                // With it true, a null rewardNumber skips the reward silently.
                if (!requireNumber) {
                    MissionHelper.setReward(parseObject, rewardNumber, false);
                } else {
                    if (rewardNumber != null) {
                        MissionHelper.setReward(parseObject, rewardNumber, false);
                    }
                }
            } else {
                Logger.debug("done(): getCurrentBalloon object error %s", e.getMessage());
            }
        }
    }
