/*
 * Loads published Missions rows, five at a time in descending end date order, and maps each one to
 * a ListItem through toMission. The constructor builds the query and the list observable; loadPage
 * sets the skip on that same query and builds a separate page observable, so getPageObservable
 * returns null until loadPage has run. Because toMission returns null for rows it filters out,
 * subscribers can receive null items.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttalibrary.util.DateFormatter;
import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

public class MissionListLoader {
    private ParseQuery query;
    private rx.Observable<ListItem> listObservable;
    private boolean useBrief;
    private rx.Observable<ListItem> pageObservable;

    public MissionListLoader(boolean useBrief) {
        this.useBrief = useBrief;
        initQuery();
    }

    private void initQuery() {
        query = new ParseQuery("Missions");
        query.orderByDescending("endDate");
        // Published is compared with the string "True", not with a boolean.
        query.whereEqualTo("Published", "True");
        query.setLimit(5);
        subscribe();
    }

    public rx.Observable<ListItem> getListObservable() {
        return listObservable;
    }

    public void subscribe() {
        listObservable = rx.parse.ParseObservable.find(query)
                .map(new MissionListMapper(this));
    }

    /**
     * page goes straight to setSkip, so it counts skipped rows rather than pages; with the limit
     * of 5, page 5 yields rows 6 to 10.
     */
    public void loadPage(int page) {
        query.setSkip(page);
        pageObservable = rx.parse.ParseObservable.find(query)
                .map(new MissionPageMapper(this));
    }

    /**
     * Returns null for a null row or a row without an AppImage URL. When useBrief is false, any
     * row with an image is returned with its preferred text. When useBrief is true, briefText is
     * added and the row is returned only if timeLeft is non-null and not "Expired".
     */
    ListItem toMission(ParseObject object) {
        if (object != null) {
            ListItem mission = new ListItem(0);
            String missionId = object.getObjectId();
            mission.setTitle(missionId);

            mission.setOwner(object);
            mission.setWebsite(object.getString("terms")); // the T&C link MissionTermsFragment shows

            ParseFile missionImage = object.getParseFile("AppImage");
            if (missionImage != null) {
                String missionImageUrl = missionImage.getUrl();
                if (missionImageUrl != null) {
                    mission.setAddress(missionImageUrl);
                }
            }

            String missionTitle = object.getString("title");
            if (missionTitle != null) {
                mission.setSubtitle(missionTitle);
            }

            String missionBrand = object.getString("brand");
            if (missionBrand != null) {
                mission.setDescription(missionBrand);
            }

            Date endDate = object.getDate("endDate");

            // endDate is stored even when it is null.
            mission.setDate(endDate);

            // The time-left text goes into category and also decides expiry in brief mode below.
            String timeLeft = DateFormatter.timeLeft(endDate);
            if (timeLeft != null) {
                mission.setCategory(timeLeft);
            }

            if (mission.getAddress() != null) {
                if (useBrief) {
                    String notes = object.getString("briefText");
                    if (notes != null) {
                        mission.setNotes(notes);
                    }
                } else {
                    String preferred = object.getString("preferred");
                    if (preferred != null) {
                        mission.setTime(preferred);
                    }
                    return mission;
                }

                if (timeLeft != null) {
                    if (!timeLeft.equals("Expired")) {
                        return mission;
                    }
                }
            }
        }
        return null;
    }

    public rx.Observable<ListItem> getPageObservable() {
        return pageObservable;
    }
}
