/*
 * Map step for RewardsRepository's demo query: each Rewards row becomes StickerSetData through the
 * repository's toRewardItem, which gives null for rows without any files or frames.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseObject;

import rx.functions.Func1;

class DemoRewardItemMapper implements Func1<ParseObject, StickerSetData> {

    final RewardsRepository owner;

    DemoRewardItemMapper(RewardsRepository owner) {
        this.owner = owner;
    }

    @Override
    public StickerSetData call(ParseObject object) {
        return owner.toRewardItem(object);
    }
}
