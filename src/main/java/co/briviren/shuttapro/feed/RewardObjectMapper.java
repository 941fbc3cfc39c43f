package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import l.d.o;

class RewardObjectMapper implements o<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    RewardObjectMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData a(ParseObject object) {
        // Duplicate rewards yield null here, and toRewardItem passes null through unchanged.
        ParseObject reward = owner.nextUnseenReward(object);
        return owner.toRewardItem(reward);
    }
}
