/*
 * Map step for the user's rewards: each userRewards row yields its rewardObject converted to
 * StickerSetData. It yields null when that reward was already seen or is missing.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import rx.functions.Func1;

class RewardObjectMapper implements Func1<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    RewardObjectMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData call(ParseObject object) {
        ParseObject reward = owner.nextUnseenReward(object);
        return owner.toRewardItem(reward);
    }
}
