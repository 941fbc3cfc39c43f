/*
 * Handles the userRewards result that RewardsLoader requests. Each row with a rewardObject becomes
 * a Reward with type, title, redeem URL, lock state and expiry text. A balloonLocations query is
 * then started for that reward, and its MissionRewardCallback finishes the Reward and delivers it
 * to the callback. Deliveries happen separately and asynchronously, one per reward whose balloon
 * query finds rows. An empty result delivers one blank Reward(0); a query error is only logged.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.camera.data.RemoteDataSource.SingleCallback;
import co.briviren.shuttapro.leaderboard.model.Reward;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class RewardsFindCallback implements FindCallback<ParseObject> {

    final RewardsLoader owner;
    final SingleCallback callback;
    RewardsFindCallback(RewardsLoader owner, SingleCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            if (list != null && list.size() > 0) {
                timber.log.Timber.d("DEBUG_REWARDS done(): setUpQuery objects.size() %s",  list.size());
                for (ParseObject item : list) {
                    Reward returnReward = new Reward(0);
                    ParseObject reward = item.getParseObject("rewardObject");
                    if (reward != null) {
                        boolean isRedeemed = item.getBoolean("isRedeemed");
                        returnReward.setType(reward.getInt("rewardType"));
                        // The keys depend on rewardNumber: 1 or less reads title and redeemUrl,
                        // while 2 reads title2 and redeemUrl2.
                        String firstAndSecondPrize = "title";
                        String firstAndSecondPrizeUrl = "redeemUrl";
                        int prize = item.getInt("rewardNumber");
                        if (prize > 1)
                        {
                            firstAndSecondPrize = "title";
                            firstAndSecondPrize += prize;
                            firstAndSecondPrizeUrl =  "redeemUrl";
                            firstAndSecondPrizeUrl += prize;
                        }
                        returnReward.setTitle(reward.getString(firstAndSecondPrize));
                        String url = reward.getString(firstAndSecondPrizeUrl);
                        timber.log.Timber.d("done(): getUrl debug_language %s", url);

                        returnReward.setRedeemUrl(owner.toAndroidUrl(url));
                        SimpleDateFormat debug_formatter = new SimpleDateFormat("MMM-dd-yyyy");


                        String debug_date = debug_formatter.format(item.getDate("expiryDate"));
                        Date today = Calendar.getInstance().getTime();


                        // The expiry text is set either way; only a date already past locks the
                        // reward. The check compares against the device clock at the time the
                        // result arrives.
                        if(item.getDate("expiryDate").before(today)) {
                            returnReward.setLocked(true);
                            returnReward.setExpiryDate(debug_date);
                        } else {
                            returnReward.setLocked(false);
                            returnReward.setExpiryDate(debug_date);
                        }

                        returnReward.setParseObject(item);

                        // The raw reward object is kept on the loader in addition to the delivered
                        // Reward.
                        owner.rewards.add(reward);

                        // The field is replaced on every row, so after the loop it holds only the
                        // last query. Each earlier query is already running in the background.
                        owner.balloonQuery = new ParseQuery("balloonLocations");
                        owner.balloonQuery.whereEqualTo("rewardId", reward);
                        owner.balloonQuery.include("missionId");
                        owner.balloonQuery.findInBackground(new MissionRewardCallback(this, returnReward));

                    }

                }


            } else {
                timber.log.Timber.d("done(): objects are null query one");
                Reward rewardItem = new Reward(0);
                if (callback != null) {
                    timber.log.Timber.d("done(): called %s", rewardItem.getImageUrl());
                    callback.onItemLoaded(rewardItem);
                }
            }
        } else {
            timber.log.Timber.d("done(): query1 exceptions %s", e.getMessage());
        }
    }
}
