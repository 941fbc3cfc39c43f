/*
 * Starts a background userRewards query for one user, including each reward object and sorting by
 * isRedeemed, then latest expiryDate first. It hands the rows to RewardsFindCallback, which
 * reports each finished Reward to the given callback.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.camera.data.RemoteDataSource.SingleCallback;
import co.briviren.shuttapro.leaderboard.model.Reward;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;

public class RewardsLoader {


    private ParseQuery userRewardsQuery;

    ParseQuery balloonQuery;


    ArrayList<ParseObject> rewards = new ArrayList<>();

    public void loadRewards(ParseUser user, SingleCallback callback) {
        timber.log.Timber.d("DEBUG_REWARDS setupQuery1(): called");
        userRewardsQuery = new ParseQuery("userRewards");
        userRewardsQuery.whereEqualTo("userObject", user);
        userRewardsQuery.include("rewardObject");
        userRewardsQuery.orderByAscending("isRedeemed");
        userRewardsQuery.addDescendingOrder("expiryDate");
        userRewardsQuery.findInBackground(new RewardsFindCallback(this, callback));
    }



    /**
     * replaceAll treats the pattern as a regex and changes every match; for example, a path
     * containing /minigames/ becomes /minigamesAndroid/. Null stays null.
     */
    final String toAndroidUrl(String originalUrl) {
        if (originalUrl == null) {
            return  null;
        }
        return originalUrl.replaceAll("minigames", "minigamesAndroid");
    }

    public RewardsLoader(final ParseUser user, final ArrayList<Reward> queueList) {
    }
}
