/*
 * Finishes a Reward built by RewardsFindCallback, using the balloonLocations rows found for it. It
 * reads only the first row's included mission, then passes the Reward to the owner's callback.
 * With a null or empty list it only logs, and that Reward is never delivered.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.leaderboard.model.Reward;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

class MissionRewardCallback implements FindCallback<ParseObject> {

    final RewardsFindCallback owner;
    final Reward reward;
    MissionRewardCallback(RewardsFindCallback owner, Reward reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (objects != null && objects.size() > 0) {
            // The Reward's imageUrl gets the mission's objectId and its code gets the mission
            // title. Its rewardId gets the prize image URL, and stays unset when there is no prize
            // image.
            String missionName = objects.get(0).getParseObject("missionId").getObjectId();
            reward.setImageUrl(missionName);
            String title = objects.get(0).getParseObject("missionId").getString("title");
            reward.setCode(title);
            ParseFile prizeImage = objects.get(0).getParseObject("missionId").getParseFile("prizeImage");
            if (prizeImage != null) {
                String prizeImageUrl = prizeImage.getUrl();
                if (prizeImageUrl != null) {
                    reward.setRewardId(prizeImageUrl);
                }
            }


            if (owner.callback != null) {
                timber.log.Timber.d("done(): called %s", reward.getImageUrl());
                owner.callback.onItemLoaded(reward);
            }


        } else {
            timber.log.Timber.d("done(): objects are null");
        }
    }
}
