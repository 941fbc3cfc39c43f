/*
 * Sends user identity, profile attributes and named events to the Intercom client, and also
 * forwards one mission-post event to Answers. registerUser ties the Intercom session to the
 * current Parse user's object id. updateAttribute maps a numeric code to one custom attribute,
 * read from AppState.currentUser or the device locale. The log methods send a caller's map under a
 * fixed event name, while logCaption, logMissionPost and logShare inspect post data to choose
 * which events to send.
 */
package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseUser;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntercomHelper {

    /**
     * Static flag shared across the app and read only by logMissionPost here; no method in this
     * class sets it, so it stays false until other code does.
     */
    public static boolean fromCamera = false;

    public static void registerUser () {

        // ParseUser.getCurrentUser() must be non-null here; its object id becomes the Intercom
        // user id.
        String userid = ParseUser.getCurrentUser().getObjectId();

        Registration registration = Registration.create().withUserId(userid);

        Intercom.client().registerIdentifiedUser(registration);

    }

    /**
     * code must be 0 to 13, and any other value reaches the default branch and throws
     * AssertionError; e.g. updateAttribute(11) sends Language with the device language code.
     */
    public static void updateAttribute (int code) {

        UserAttributes userAttributes = IntercomHelper.buildAttributes(code);
        Intercom.client().updateUser(userAttributes);

    }


    /**
     * Builds a UserAttributes holding a single attribute. Codes 0 to 3 set Login Type to a fixed
     * provider name and 11 uses the device language. Every other code reads a string field of
     * AppState.currentUser, which must be non-null, and the value may be null when the field is
     * absent.
     */
    private static UserAttributes buildAttributes(int code) {

        String customValue;
        String customAttribute;

        switch (code) {
            case 0:
                customValue = "Google";

                customAttribute = "Login Type";
                break;
            case 1:
                customValue = "Facebook";

                customAttribute = "Login Type";
                break;
            case 2:
                customValue = "Twitter";

                customAttribute = "Login Type";
                break;
            case 3:
                customValue = "Email";

                customAttribute = "Login Type";
                break;
            case 4:
                // When AppState's copy lacks facebookId, the Parse current user is tried instead;
                // if that lookup throws, an empty string is sent.
                customValue = AppState.currentUser.getString("facebookId");
                    if(customValue == null){
                        try{
                            customValue = ParseUser.getCurrentUser().getString("facebookId");
                        }catch(Exception e){
                            timber.log.Timber.e("getCustomAttributes(): exception %s",e.getMessage());
                            customValue = "";
                        }
                    }

                customAttribute = "Facebook ID";
                break;
            case 5:
                customValue = AppState.currentUser.getString("twitterId");

                customAttribute = "Twitter ID";
                break;
            case 6:
                customValue = AppState.currentUser.getString("gender");
                customAttribute = "Gender";
                break;
            case 7:
                customValue = AppState.currentUser.getString("googleId");

                customAttribute = "Google ID";

                break;
            case 8:
                customValue = AppState.currentUser.getString("totalFollowing");

                customAttribute = "Following Count";

                break;
            case 9:
                customValue = AppState.currentUser.getString("followerCount");

                customAttribute = "Follower Count";
                break;

            case 10:
                customValue = AppState.currentUser.getString("photoCount");

                customAttribute = "Photo Count";
                break;

            case 11:

                // Only the language part of the locale is sent, e.g. en, with no country.
                customValue = Locale.getDefault().getLanguage();

                customAttribute = "Language";

                break;
            case 12:

                customValue =  AppState.currentUser.getString("totalLikes");

                customAttribute = "Like Count";

                break;
            case 13:

                customValue =  AppState.currentUser.getString("totalComments");

                customAttribute = "Comment Count";
                break;

            default:
                throw new AssertionError("Unreachable case: " + code);
        }

        return new UserAttributes.Builder()
                .withCustomAttribute(customAttribute, customValue)
                .build();

    }



        //
        // EVENTS
        //


        public static void logInsightPostFromCamera(Map map) {

            // The caller's map is sent unchanged as the event's metadata.
            Intercom.client().logEvent("Insight Post From Camera", map);

        }

    public static void logInsightPostFromMissionPage(Map map) {

        // The event name is sent exactly as written, leading space included, so it is recorded
        // under that exact string.
        Intercom.client().logEvent(" Insight Post From Mission Page", map);

    }

    public static void logInsightBrivirenFromCamera(Map map) {

        Intercom.client().logEvent("Insight Briviren From Camera", map);

    }

    public static void logInsightBrivirenFromLibrary(Map map) {

        Intercom.client().logEvent("Insight Briviren From Library", map);

    }

    public static void logPageViewActivity(Map map) {

        Intercom.client().logEvent("Page View Activity", map);

    }

    public static void logNotificationsTabSelected(Map map) {

        Intercom.client().logEvent("Notifications Tab Selected", map);

    }

    public static void logPageViewMissions(Map map) {

        Intercom.client().logEvent("Page View Missions", map);

    }

    public static void logPageViewMissionDetails(Map map) {

        Intercom.client().logEvent("Page View Mission Details", map);

    }

    public static void logPageViewProfile(Map map) {

        Intercom.client().logEvent("Page View Profile", map);

    }

    public static void logPageViewSettings(Map map) {

        Intercom.client().logEvent("Page View Settings", map);

    }

    public static void logPageViewRewardsManager(Map map) {

        Intercom.client().logEvent("page view rewards manager", map);

    }

    public static void logPostPhoto(Map map) {

        Intercom.client().logEvent("Action Post Photo", map);

    }

    public static void logPostPhotoAndShare(Map map) {

        Intercom.client().logEvent("Action Post Photo And Share", map);

    }

    public static void logPostToMission(Map map) {

        Intercom.client().logEvent("Action Post To Mission", map);

    }

    public static void logPostWithCaption(Map map) {

        Intercom.client().logEvent("Action Post With Caption", map);

    }

    public static void logPostWithHashtag(Map map) {

        Intercom.client().logEvent("Action Post With Hashtag", map);

    }

    public static void logPostWithMention(Map map) {

        Intercom.client().logEvent("Action Post With Mention", map);

    }

    public static void logRepostPhoto(Map map) {

        Intercom.client().logEvent("Action RePost Photo", map);

    }

    public static void logRepostPhotoAndShare(Map map) {

        Intercom.client().logEvent("Action RePost Photo And Share", map);

    }

    public static void logSavePhoto() {

        // Uses the logEvent overload without metadata.
        Intercom.client().logEvent("Action Save Photo");

    }

//
// ATTRIBUTES
//

    public static void updateFacebookFriendCount(String count) {

        // count is sent as a String here, while the Twitter variant sends an int.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withCustomAttribute("Facebook Friend Count", count)
                .build();

        Intercom.client().updateUser(userAttributes);

    }

    public static void updateTwitterFriendCount(int count) {

        UserAttributes userAttributes = new UserAttributes.Builder()
                .withCustomAttribute("Twitter Friend Count", count)
                .build();

        Intercom.client().updateUser(userAttributes);

    }


    /**
     * A null caption logs nothing. A caption with neither # nor @ logs a caption event with its
     * text. A caption containing # logs a hashtag event with the extracted tags, and a caption
     * with only @ mentions logs nothing. E.g. "sunset #beach" sends Action Post With Hashtag with
     * Hashtags [#beach]. A caption with both # and @ gets only the hashtag event.
     */
    public static void logCaption(String caption, String oId) {

        if(caption != null) {
            if (!caption.contains("#") && !caption.contains("@")) {
                Map<String, String> metaData = new HashMap<>();
                metaData.put("ObjectId", oId);
                metaData.put("Caption", caption);

                IntercomHelper.logPostWithCaption(metaData);
            }
        }
        if(caption != null) {
            if (caption.contains("#")) {
                ArrayList<String> hashtags = extractTags(caption,'#');

                // extractTags never returns null, but a # with no word character after it, e.g.
                // "#!", gives an empty list, so no event is sent.
                if (hashtags != null && !hashtags.isEmpty()) {
                    Map<String, String> metaData = new HashMap<>();
                    metaData.put("Hashtags", hashtags.toString());
                    metaData.put("ObjectId", oId);

                    IntercomHelper.logPostWithHashtag(metaData);
                }

            }
        }

    }

    public static void updateNameAndEmail() {

        // AppState.currentUser must be non-null; the name comes from its displayName field and the
        // email from the account email.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(AppState.currentUser.getString("displayName"))
                .withEmail(AppState.currentUser.getEmail())
                .build();

        Intercom.client().updateUser(userAttributes);

    }

    // collects every word that starts with the given prefix character
    private static ArrayList<String> extractTags(String text, char c) {
        ArrayList<String> matches = new ArrayList<>();
        Pattern p;
        // The prefix goes into the regex unescaped; with '#' the pattern is #\w+, where \w covers
        // letters, digits and underscore. So "a #b_c1 #" yields [#b_c1], and "x#y" yields [#y]
        // because the match need not start a word.
        p = Pattern.compile(c+"\\w+");
        Matcher m = p.matcher(text);
        while (m.find()) {
            int[] loc = new int[2];
            loc[0]= m.start();loc[1]=m.end();
            matches.add(text.substring(loc[0], loc[1]));
        }
        return matches;
    }

    /**
     * mMissionList must be non-null. Each item sends its own post-to-mission event. The insight
     * events depend only on the CameraFragment.sActive and fromCamera flags. An empty list still
     * logs the Answers event.
     */
    public static void logMissionPost(List<ListItem> mMissionList, String oId){

        // The two flag checks are independent, so one post can fire both insight events.
        if(CameraFragment.sActive)
            IntercomHelper.logInsightPostFromMissionPage(new HashMap<String, String>());

        if(fromCamera)
            IntercomHelper.logInsightPostFromCamera(new HashMap<String, String>());


        // METADATA
        List<String> missionIdList = new ArrayList<>();


        // Each mission gets its own event, with getTitle() sent as MissionId and getSubtitle() as
        // Mission Name, all sharing the same ObjectId.
        for (ListItem item : mMissionList) {
            missionIdList.add(item.getTitle());

            Map<String, String> metaData = new HashMap<>();
            metaData.put("MissionId",item.getTitle());
            metaData.put("Mission Name",item.getSubtitle());
            metaData.put("ObjectId",oId);

            IntercomHelper.logPostToMission(metaData);

        }

        AnswersEvents.logMissionPost();

    }

    /**
     * Only two combinations log anything. With photoMode, Facebook and Twitter all off, a repost
     * event is sent. With photoMode on, both networks off, no caption and not reposting, a post
     * event is sent for shareId. Every other combination logs nothing.
     */
    public static void logShare(String shareId,boolean photoMode, boolean facebookEnabled, boolean twitterEnabled, boolean reposting, String caption){

        if (!photoMode && !facebookEnabled && !twitterEnabled) {

            // PhotoDetailFragment.currentPhoto must be non-null on this path; its title is sent as
            // ObjectId and shareId as SharedObjectId.
            String oId = PhotoDetailFragment.currentPhoto.getTitle();


            Map<String, String> metaData = new HashMap<>();
            metaData.put("ObjectId",oId);
            metaData.put("SharedObjectId",shareId);

            IntercomHelper.logRepostPhoto(metaData);
        }
        else if (photoMode && !facebookEnabled && !twitterEnabled && caption == null && !reposting){

            Map<String, String> metaData = new HashMap<>();
            metaData.put("ObjectId",shareId);

            IntercomHelper.logPostPhoto(metaData);
        }

    }
}
