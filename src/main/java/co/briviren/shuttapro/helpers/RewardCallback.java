/*
 * Expiry comes from the timing fields of the row passed in by MissionHelper.setReward, while
 * reward type and points come from the Rewards row fetched by id. Both saves start in the
 * background without waiting on each other.
 */
package co.briviren.shuttapro.helpers;

import app.logging.Logger;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;

/**
 * Creates a userRewards record linking the current user to the fetched reward, and adds the
 * reward's brivirenPoints to the user's total.
 */
final class RewardCallback implements GetCallback<ParseObject> {
        final ParseObject rewardObject;
        final Integer rewardNumber;

        RewardCallback(ParseObject rewardObject, Integer rewardNumber) {
            this.rewardObject = rewardObject;
            this.rewardNumber = rewardNumber;
        }

        @Override public void done(ParseObject object, ParseException e) {
            if (e == null) {

                Number playAgainTime = rewardObject.getNumber("playAgainTime");
                Number redeemTime = rewardObject.getNumber("redeemTime");

                // Expiry defaults to now and moves only when playAgainTime is set, in which case
                // redeemTime wins if present. For example, playAgainTime 2 with redeemTime 24
                // gives now plus 86,400,000 ms, while redeemTime alone leaves expiry at now.
                Date expiryDate = new Date(System.currentTimeMillis());

                ParseObject userRewards = ParseObject.create("userRewards");

                if (playAgainTime != null) {
                    // times are given in hours
                    expiryDate.setTime(System.currentTimeMillis() + (playAgainTime.intValue() * 60 * 60 * 1000L));

                    if (redeemTime != null) {
                        expiryDate.setTime(System.currentTimeMillis() + (redeemTime.intValue() * 60 * 60 * 1000L));
                    } else if (playAgainTime != null) {
                        expiryDate.setTime(System.currentTimeMillis() + (playAgainTime.intValue() * 60 * 60 * 1000L));
                    }
                }

                // rewardType must be present on the fetched row, since intValue is called on it.
                // Types 0 and 1 both mark the reward redeemed; other types leave isRedeemed unset.
                if (object.getNumber("rewardType").intValue() == 0) {
                    userRewards.put("isRedeemed", true);
                } else if (object.getNumber("rewardType").intValue() == 1) {
                    userRewards.put("isRedeemed", true);
                }

                if (rewardNumber != null) {
                    // Only numbers above 1 are stored, so null or 1 leaves the field out.
                    if (rewardNumber.intValue() > 1) {
                        userRewards.put("rewardNumber", rewardNumber);
                    }
                }

                userRewards.put("expiryDate", expiryDate);
                userRewards.put("userObject", ParseUser.getCurrentUser());
                userRewards.put("rewardObject", object);
                userRewards.saveInBackground(new RewardSaveCallback(this));

                // Points are summed on the client from the locally held user value, so 120 plus 50
                // stores 170. saveEventually queues the save to run later if the device is
                // offline.
                Number rewardPoints = object.getNumber("brivirenPoints");
                if (rewardPoints != null) {
                    ParseUser user = ParseUser.getCurrentUser();
                    Number previousPoints = user.getNumber("brivirenPoints");
                    if (previousPoints != null) {
                        user.put("brivirenPoints", rewardPoints.intValue()
                                + previousPoints.intValue());
                    } else {
                        user.put("brivirenPoints", rewardPoints.intValue());
                    }

                    user.saveEventually();
                }

                object.getNumber("rewardType").intValue();

            } else {
                Logger.error("done(): setReward error 1 %s", e.getMessage());
            }
        }
    }
