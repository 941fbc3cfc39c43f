package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import l.d.o;

/**
 * Maps demo Rewards rows; rows without any file or frame become null.
 */
class DemoRewardItemMapper implements o<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    DemoRewardItemMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData a(ParseObject object) {
        return owner.toRewardItem(object);
    }
}
