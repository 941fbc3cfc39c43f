/*
 * Keeps the app's login state, pending uploads and onboarding progress in one private
 * SharedPreferences file, all through static calls that take any Context. Every read and write
 * goes through getPrefs, and every write is committed with apply. The string lists are stored by
 * reading the JSON array, changing the Java list and writing it back whole. Pending posts use two
 * lists that must be appended and cleared together, because the same index in each belongs to the
 * same post.
 */
package co.briviren.shuttapro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide flags and values, kept in the private "briviren_app_prefs" SharedPreferences file.
 * Onboarding flags start false and, once marked, stay set. Lists are stored as JSON arrays of
 * strings.
 */
public class AppPreferences {

    /**
     * The file name and every key below are the names on disk; renaming one makes existing
     * installs read the default.
     */
    private static final String PREFS_NAME = "briviren_app_prefs";

    private static final String KEY_LOGGED = "logged";
    private static final String KEY_NEW_USER = "new_user";
    private static final String KEY_ANONYMOUS_USER = "anonymous_user";
    private static final String KEY_ADMIN_USER = "admin_user";
    private static final String KEY_NEED_UPDATE_PROFILE = "need_update_profile";
    /**
     * The two photo id lists are chosen by the boolean that the photo id methods take.
     */
    private static final String KEY_MY_PHOTO_IDS = "my_pending_photo_ids";
    private static final String KEY_OTHER_PHOTO_IDS = "other_pending_photo_ids";
    /**
     * This key holds the pending posts' mission ids, not captions; the captions are under
     * KEY_POST_CAPTIONS.
     */
    private static final String KEY_CAPTION_LIST = "caption_list";
    private static final String KEY_POST_CAPTIONS = "post_captions";

    /**
     * Each onboarding key is only ever written as true, by its mark method.
     */
    private static final String KEY_TIMELINE_ONBOARDING = "onboarding_timeline_done";
    private static final String KEY_NOTIFICATION_ONBOARDING = "onboarding_notification_done";
    private static final String KEY_CAMERA_ONBOARDING = "onboarding_camera_done";
    private static final String KEY_CAMERA_ONBOARDING_SEEN = "onboarding_camera_seen";
    private static final String KEY_MISSION_ONBOARDING = "onboarding_mission_done";
    private static final String KEY_MEDIA_PICKER_ONBOARDING = "onboarding_media_picker_done";
    private static final String KEY_BRIVIREN_TOOL_ONBOARDING = "onboarding_briviren_tool_done";
    private static final String KEY_VIDEO_EDITOR_ONBOARDING = "onboarding_video_editor_done";
    private static final String KEY_SHARE_ONBOARDING = "onboarding_share_done";
    private static final String KEY_REWARD_ONBOARDING = "onboarding_reward_done";
    private static final String KEY_JOYSTICK_INSTRUCTION_ONBOARDING = "onboarding_joystick_instruction_done";
    private static final String KEY_LOCATION_MISSION_ONBOARDING = "onboarding_location_mission_done";
    private static final String KEY_FIRST_BALLOON_ONBOARDING = "onboarding_first_balloon_done";

    /**
     * The platform returns the same SharedPreferences instance for a name within a process, so
     * calling this on every access does not reopen the file.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply changes the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    private static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives an empty list. If the stored text does not parse, the error is logged
     * and whatever was added before the failure is returned, which is nothing when the array
     * itself is unreadable.
     */
    private static List<String> getStringList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = getPrefs(context).getString(key, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                timber.log.Timber.e("getStringList(): %s unreadable %s", key, e.getMessage());
            }
        }
        return list;
    }

    /**
     * The list is written as JSON text, so a list of "a" and "b" is stored as ["a","b"].
     */
    private static void putStringList(Context context, String key, List<String> list) {
        getPrefs(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static void setLogged(Context context, boolean logged) {
        putBoolean(context, KEY_LOGGED, logged);
    }

    public static void setNewUser(Context context, boolean newUser) {
        putBoolean(context, KEY_NEW_USER, newUser);
    }

    public static void setAnonymousUser(Context context, boolean anonymousUser) {
        putBoolean(context, KEY_ANONYMOUS_USER, anonymousUser);
    }

    /**
     * True unless the admin flag was stored as true; nothing in the app stores it, so this is
     * true by default.
     */
    public static boolean isNotAdminUser(Context context) {
        return !getPrefs(context).getBoolean(KEY_ADMIN_USER, false);
    }

    /**
     * Set when a new profile picture could only be kept on the device, so that it is uploaded
     * later.
     */
    public static void setNeedUpdateProfile(Context context, boolean needUpdate) {
        putBoolean(context, KEY_NEED_UPDATE_PROFILE, needUpdate);
    }

    public static boolean needsUpdateProfile(Context context) {
        return getPrefs(context).getBoolean(KEY_NEED_UPDATE_PROFILE, false);
    }

    /**
     * Appends a pending photo id. true selects the list of my own photos, false the other list.
     */
    public static void addPhotoId(Context context, String photoId, boolean myPhoto) {
        // For example, true appends to my_pending_photo_ids and false appends to
        // other_pending_photo_ids.
        String key = myPhoto ? KEY_MY_PHOTO_IDS : KEY_OTHER_PHOTO_IDS;
        List<String> photoIds = getStringList(context, key);
        // Ids are not checked for duplicates, so adding the same id twice stores it twice.
        photoIds.add(photoId);
        putStringList(context, key, photoIds);
    }

    /**
     * Returns the stored ids in the order they were added, or an empty list.
     */
    public static List<String> getPhotoIdList(Context context, boolean myPhoto) {
        return getStringList(context, myPhoto ? KEY_MY_PHOTO_IDS : KEY_OTHER_PHOTO_IDS);
    }

    public static void clearPhotoIdList(Context context, boolean myPhoto) {
        // Removing the key makes the next getPhotoIdList return an empty list.
        getPrefs(context).edit().remove(myPhoto ? KEY_MY_PHOTO_IDS : KEY_OTHER_PHOTO_IDS).apply();
    }

    /**
     * The mission ids of the posts waiting in the offline queue, in posting order, or an empty
     * list.
     */
    public static List<String> getPendingMissionIds(Context context) {
        return getStringList(context, KEY_CAPTION_LIST);
    }

    /**
     * The captions of the posts waiting in the offline queue, in posting order, or an empty list.
     */
    public static List<String> getPostCaptions(Context context) {
        return getStringList(context, KEY_POST_CAPTIONS);
    }

    /**
     * Queues a post's mission ids (comma separated, "" for none) and caption at the end of both
     * lists, so that they keep the index of its photo in the offline queue.
     */
    public static void addPendingPost(Context context, String missionIds, String caption) {
        // After two posts, one with missions "m1,m2" and caption "Hi" and one with no mission and
        // no caption, the lists are ["m1,m2",""] and ["Hi",""].
        List<String> missionList = getPendingMissionIds(context);
        missionList.add(missionIds);
        putStringList(context, KEY_CAPTION_LIST, missionList);
        List<String> captions = getPostCaptions(context);
        // A null caption is stored as "", so the element is still a string and both lists grow by
        // one.
        captions.add(caption != null ? caption : "");
        putStringList(context, KEY_POST_CAPTIONS, captions);
    }

    public static void clearPendingPosts(Context context) {
        // Both keys are removed in one edit so that the lists stay paired.
        getPrefs(context).edit().remove(KEY_CAPTION_LIST).remove(KEY_POST_CAPTIONS).apply();
    }

    public static void markTimelineOnboardingDone(Context context) {
        putBoolean(context, KEY_TIMELINE_ONBOARDING, true);
    }

    public static void markNotificationOnboardingDone(Context context) {
        putBoolean(context, KEY_NOTIFICATION_ONBOARDING, true);
    }

    /**
     * Reads false until the mark method has run, including on a fresh install or after the app's
     * data is cleared.
     */
    public static boolean isNotificationOnboardingDone(Context context) {
        return getPrefs(context).getBoolean(KEY_NOTIFICATION_ONBOARDING, false);
    }

    public static void markCameraOnboardingDone(Context context) {
        putBoolean(context, KEY_CAMERA_ONBOARDING, true);
    }

    public static boolean isCameraOnboardingDone(Context context) {
        return getPrefs(context).getBoolean(KEY_CAMERA_ONBOARDING, false);
    }

    /**
     * Seen is a key of its own, separate from the camera onboarding done flag.
     */
    public static void markCameraOnboardingSeen(Context context) {
        putBoolean(context, KEY_CAMERA_ONBOARDING_SEEN, true);
    }

    public static void markMissionOnboardingDone(Context context) {
        putBoolean(context, KEY_MISSION_ONBOARDING, true);
    }

    public static boolean isMissionOnboardingDone(Context context) {
        return getPrefs(context).getBoolean(KEY_MISSION_ONBOARDING, false);
    }

    public static void markMediaPickerOnboardingDone(Context context) {
        putBoolean(context, KEY_MEDIA_PICKER_ONBOARDING, true);
    }

    public static void markBrivirenToolOnboardingDone(Context context) {
        putBoolean(context, KEY_BRIVIREN_TOOL_ONBOARDING, true);
    }

    public static void markVideoEditorOnboardingDone(Context context) {
        putBoolean(context, KEY_VIDEO_EDITOR_ONBOARDING, true);
    }

    public static void markShareOnboardingDone(Context context) {
        putBoolean(context, KEY_SHARE_ONBOARDING, true);
    }

    public static void markRewardOnboardingDone(Context context) {
        putBoolean(context, KEY_REWARD_ONBOARDING, true);
    }

    public static void markJoystickInstructionOnboardingDone(Context context) {
        putBoolean(context, KEY_JOYSTICK_INSTRUCTION_ONBOARDING, true);
    }

    public static boolean isJoystickInstructionOnboardingDone(Context context) {
        return getPrefs(context).getBoolean(KEY_JOYSTICK_INSTRUCTION_ONBOARDING, false);
    }

    public static void markLocationMissionOnboardingDone(Context context) {
        putBoolean(context, KEY_LOCATION_MISSION_ONBOARDING, true);
    }

    public static void markFirstBalloonOnboardingDone(Context context) {
        putBoolean(context, KEY_FIRST_BALLOON_ONBOARDING, true);
    }
}
