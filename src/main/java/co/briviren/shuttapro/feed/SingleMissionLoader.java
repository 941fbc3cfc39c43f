/*
 * Queries the Missions row with one object id and exposes it as an rx observable of ListItem,
 * mapped through MissionMapper back into toMission. toMission copies the brief, the terms link,
 * the prize title, the prize text and the prize image URL into ListItem fields whose setters carry
 * other names, and it skips any value that is null.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class SingleMissionLoader {
    private rx.Observable<ListItem> missionObservable;

    public SingleMissionLoader(String missionId) {
        ParseQuery query = buildQuery(missionId);
        subscribe(query);
    }

    private ParseQuery buildQuery(String missionId) {
        ParseQuery query = new ParseQuery("Missions");
        // Object ids are unique within a Parse class, so this matches at most one row and the
        // observable emits zero or one item.
        query.whereEqualTo("objectId", missionId);
        return query;
    }

    private void subscribe(ParseQuery query) {
        missionObservable = rx.parse.ParseObservable.find(query)
                .map(new MissionMapper(this));
    }

    ListItem toMission(ParseObject object) {
        if (object != null) {

            ListItem mission = new ListItem(0);

            String missionId = object.getObjectId();
            mission.setTitle(missionId);

            mission.setOwner(object);

            String desc = object.getString("briefText");
            if (desc != null) {
                mission.setNotes(desc);
            }

            String website = object.getString("terms");
            if (website != null) {
                mission.setWebsite(website);
            }

            // The prize title is stored through setEmail.
            String address = object.getString("prizeTitle");
            if (address != null) {
                mission.setEmail(address);
            }

            // prizeText takes precedence, and prizeDescription fills the phone field only when
            // prizeText is null.
            String phone = object.getString("prizeText");
            if (phone != null) {
                mission.setPhone(phone);
            } else {
                phone = object.getString("prizeDescription");
                if (phone != null) {
                    mission.setPhone(phone);

                }
            }

            ParseFile prizeImage = object.getParseFile("prizeImage");
            if (prizeImage != null) {
                String url = prizeImage.getUrl();
                if (url != null) {
                    // The prize image URL is stored through setVenue.
                    mission.setVenue(url);
                }
            }
            return mission;
        }
        return null;
    }
    public rx.Observable<ListItem> getMissionObservable() {
        return missionObservable;
    }
}
