package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseObject;

import l.d.o;
import n.a.b_2;

/**
 * Hands each Missions row to SingleMissionLoader.toMission, first passing its object id to b_2.
 */
class MissionMapper implements o<ParseObject, ListItem> {
    final SingleMissionLoader owner;

    MissionMapper(SingleMissionLoader owner) {
        this.owner = owner;
    }

    @Override
    public ListItem a(ParseObject object) {
        b_2.a("DEBUG_MISSION data: " + object.getObjectId());
        return owner.toMission(object);
    }
}
