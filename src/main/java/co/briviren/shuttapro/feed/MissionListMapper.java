package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseObject;

import l.d.o;
import n.a.b_2;

/**
 * Hands each listed Missions row to MissionListLoader.toMission, first passing its object id to
 * b_2.
 */
class MissionListMapper implements o<ParseObject, ListItem> {
    final MissionListLoader owner;

    MissionListMapper(MissionListLoader owner) {
        this.owner = owner;
    }

    @Override
    public ListItem a(ParseObject object) {
        b_2.a("DEBUG_MISSION data: " + object.getObjectId());
        return owner.toMission(object);
    }
}
