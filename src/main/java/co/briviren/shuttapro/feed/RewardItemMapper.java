package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import l.d.o;

/**
 * Maps one Rewards row; the result is null when it carries no files or frames.
 */
class RewardItemMapper implements o<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    RewardItemMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData a(ParseObject object) {
        return owner.toRewardItem(object);
    }
}
