package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseObject;

import rx.functions.Func1;
import timber.log.Timber;

/**
 * Hands each Missions row to SingleMissionLoader.toMission, first passing its object id to Timber.
 */
class MissionMapper implements Func1<ParseObject, ListItem> {
    final SingleMissionLoader owner;

    MissionMapper(SingleMissionLoader owner) {
        this.owner = owner;
    }

    @Override
    public ListItem call(ParseObject object) {
        Timber.d("DEBUG_MISSION data: " + object.getObjectId());
        return owner.toMission(object);
    }
}
