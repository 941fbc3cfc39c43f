/*
 * Map step for RewardsRepository's lookup by id: each Rewards row becomes StickerSetData through
 * toRewardItem, which yields null for rows without files or frames.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import rx.functions.Func1;

class RewardItemMapper implements Func1<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    RewardItemMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData call(ParseObject object) {
        return owner.toRewardItem(object);
    }
}
