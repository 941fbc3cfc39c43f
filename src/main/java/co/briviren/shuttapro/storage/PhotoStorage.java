/*
 * Persists app data as JSON files and JPEG images in private getDir folders, and creates hashtag
 * and mention records on Parse after a comment is saved. The loaders read one file, join its lines
 * and parse them with the shared Gson, returning null on a missing file or on any error. Several
 * savers read the current content, change it and rewrite the whole file. Another user's data lives
 * under names built from a user name plus "_shared_" or "_my_", so readers and writers must build
 * those names alike. The postAll and postDelayed methods schedule runnables on a Handler after 500
 * or 1000 ms.
 */
package co.briviren.shuttapro.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;
import co.briviren.shuttapro.adapters.NotificationAdapter.NotificationItem;
import co.briviren.shuttapro.callbacks.BooleanCallback;
import co.briviren.shuttapro.model.ItemStyle;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.model.Review;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Story;
import co.briviren.shuttapro.model.Venue;
import co.briviren.shuttapro.utils.AppPreferences;

import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members, so the Gson instance and the mention pair list are shared by every
 * caller in the process.
 */
public class PhotoStorage {

    /**
     * Shared by every load and save here, so all files use one date format: date, 'T', time to the
     * second, then a numeric zone offset. Dates written with this instance parse back only through
     * the same format.
     */
    static com.google.gson.Gson gson;

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        gson = builder.create();
    }

    /**
     * Each pair holds a user id first and the @-tag text second, and onCommentSaved reads it by
     * index in step with the @-tags of a comment. Nothing in this class adds to it or clears it,
     * so callers fill and empty it through the list that getMentionPairs returns.
     */
    private static List<androidx.core.util.Pair<String, String>> mentionPairs = new ArrayList<>();
    public static List<androidx.core.util.Pair<String, String>> getMentionPairs() {
        return mentionPairs;
    }

    private static List<String> textList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so each postDelayed
     * helper must be called from a thread that has one, such as the main thread. The runnable then
     * runs on that same thread after one second.
     */
    private static void postDelayedEvents(Context context, List<FollowItem> itemList, String name, boolean myphoto) {
        Handler handler = new Handler();
        handler.postDelayed(new StateFileWriter(context, itemList, name, myphoto), 1000L);
    }

    private static void postDelayedItems(Context context, List<FollowItem> itemList, String name, boolean myphoto) {
        Handler handler = new Handler();
        handler.postDelayed(new PathImageLoader(context, itemList, name, myphoto), 1000L);
    }

    /**
     * Returns the same folder name that savePostPhoto and loadPostPhotoPaths pass to getDir. It is
     * a name, not a path; getDir stores the folder with an app_ prefix inside the app's data
     * directory.
     */
    public static String getPostPhotoFolder() {
        return "POST_PHOTO_FOLDER";
    }

    private static void postDelayedEntries(Context context, List<ListItem> items) {
        Handler handler = new Handler();
        handler.postDelayed(new MissionImageLoader(context, items), 1000L);
    }

    /**
     * Serialises the map with the shared Gson and replaces the whole file at folder/name, so the
     * folder must already exist. Any failure, a missing folder included, is printed and dropped,
     * and callers get no sign that nothing was written.
     */
    static void saveMapFile(HashMap<String, String> stringMap, String folder, String name) {
        try {
            Type type = new NotificationPathMapType().getType();
            String data = gson.toJson(stringMap, type);
            File file = new File(folder, name);
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data.getBytes());
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the first hashTags row whose hashTagText equals the tag, leading '#' included. The
     * lookup runs in the background and its outcome goes to ExistenceCheckCallback along with the
     * given callback, so this method returns before any result.
     */
    private static void queryHashTag(String hashtag, BooleanCallback callback) {
        ParseQuery<ParseObject> query;
        query = ParseQuery.getQuery("hashTags");
        query.whereEqualTo("hashTagText", hashtag);
        query.getFirstInBackground(new ExistenceCheckCallback(callback));
    }

    /**
     * Writes the same way as saveMapFile but with its own type token, and savePhotoFile uses this
     * one. The JSON is built before the try, so a serialisation exception reaches the caller
     * instead of being printed.
     */
    static void writeMapFile(HashMap<String, String> stringMap, String folder, String name) {
        String data = gson.toJson(stringMap, new StringMapTypeToken().getType());
        try {
            File file = new File(folder, name);
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data.getBytes());
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void postDelayedGroup(Context context, List<NotificationItem> notifyList, boolean myphoto) {
        Handler handler = new Handler();
        handler.postDelayed(new NotificationStateSaver(context, notifyList, myphoto), 1000L);
    }

    /**
     * Uses a half-second delay, shorter than the one-second delay the list runnables get.
     */
    private static void postDelayedBitmap(Context context, Bitmap bitmap, String photoId) {
        Handler handler = new Handler();
        handler.postDelayed(new PhotoFileSaver(context, photoId, bitmap), 500L);
    }

    private static void postDelayedComments(Context context, List<ListItem> items) {
        Handler handler = new Handler();
        handler.postDelayed(new ListConverter(context, items), 1000L);
    }

    private static void postDelayedPhotoRefresh(Context context, Photo photo) {
        Handler handler = new Handler();
        handler.postDelayed(new PhotoDetailStateSaver(context, photo), 500L);
    }

    private static void postDelayedLists(Context context, List<NotificationItem> groupList, boolean myphoto) {
        Handler handler = new Handler();
        handler.postDelayed(new PhotoNotificationLoader(context, groupList, myphoto), 1000L);
    }

    private static void postDelayedNotifications(Context context, List<NotificationItem> groupList, boolean myphoto) {
        Handler handler = new Handler();
        handler.postDelayed(new NotificationPathLoader(context, groupList, myphoto), 1000L);

    }

    /**
     * Schedules both follow-list runnables with the same one-second delay on one Looper, so they
     * run in posting order: StateFileWriter first, then PathImageLoader. Both get the caller's
     * list itself, so changes made to it within that second are seen by both.
     */
    public static void postAllItems(Context context, List<FollowItem> itemList, String name, boolean myphoto) {
        postDelayedEvents(context, itemList, name, myphoto);
        postDelayedItems(context, itemList, name, myphoto);
    }

    /**
     * Passes the bitmap and id to MediumProfileSaver unchanged, so the bitmap must still be usable
     * when the runnable runs half a second later.
     */
    public static void postDelayedImage(Context context, Bitmap bitmap, String photoId) {
        Handler handler = new Handler();
        handler.postDelayed(new MediumProfileSaver(context, photoId, bitmap), 500L);
    }

    /**
     * Schedules ListConverter and then MissionImageLoader, both one second later on the caller's
     * Looper and both with the same list reference.
     */
    public static void postAllEntries(Context context, List<ListItem> items) {
        postDelayedComments(context, items);
        postDelayedEntries(context, items);
    }

    /**
     * Posts three runnables with equal one-second delays, so they run on the calling thread in
     * this order: NotificationStateSaver, NotificationPathLoader, PhotoNotificationLoader. All
     * three receive the same list reference.
     */
    public static void postAllGroups(Context context, List<NotificationItem> groupList, boolean myphoto) {
        postDelayedGroup(context, groupList, myphoto);
        postDelayedNotifications(context, groupList, myphoto);
        postDelayedLists(context, groupList, myphoto);
    }

    /**
     * The context must be a BaseActivity, because it is cast before isFinishing is called; any
     * other Context type throws ClassCastException. A null or finishing activity returns null
     * without touching the disk.
     */
    public static HashMap<String, String> loadMissionPaths(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            // getDir creates the folder when it is absent, so a first call still reaches
            // FileInputStream. Its FileNotFoundException lands in the catch and the method returns
            // null.
            String absPath = wrapper.getDir("MISSION_PATH_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "MISSION_PATH_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            // readLine drops line breaks, so the lines are joined with no separator. The JSON
            // stays valid because the format never needs a raw line break inside a value.
            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new MissionPathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the mission state file the same way loadMissionPaths reads its file. It returns null
     * when the file is missing or cannot be parsed, so callers must treat null as nothing stored.
     */
    public static List<Review> loadMissionStates(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("MISSION_STATE_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "MISSION_STATE_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new ConvertedItemListTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the whole photo state file with the given list. It writes to the same folder and
     * file that loadPhotoStates and savePhotoState use for the same name and flags. A null list
     * leaves any stored file untouched, and an empty list writes "[]".
     */
    public static void updatePhotoStateList(Context context, List<Venue> photoList, String name, boolean myphoto, boolean sharedName) {
        if (context == null || ((BaseActivity) context).isFinishing()) return;

        if (photoList == null) return;

        Type type = new PhotoListTypeToken1().getType();
        String data = gson.toJson(photoList, type);
        String uniqueName = "PHOTO_STATE_FOLDER";
        String fileName = "PHOTO_STATE_FILE.json";

        if (!myphoto) {
            // For another user the name and a shared/my tag are prefixed. For example, name "u42"
            // with sharedName true gives folder "u42_shared_PHOTO_STATE_FOLDER" and file
            // "u42_shared_PHOTO_STATE_FILE.json". getDir (private mode) creates the folder
            // when needed.
            uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FOLDER";
            fileName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FILE.json";
        }

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception ex) {
            timber.log.Timber.e("updatePhotoStateList(): exception %s", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The three runnables share one shallow copy made here. Adding or removing items in the
     * caller's list after this call does not reach them, but changes to the Photo objects
     * themselves do. A null list throws NullPointerException from the ArrayList constructor.
     */
    public static void postAllFeeds(Context context, List<Photo> photoList, String name, boolean myphoto, boolean sharedName) {
        List<Photo> listCopy = new ArrayList<Photo>(photoList);
        postDelayedPhotos(context, listCopy, name, myphoto, sharedName);
        postDelayedFeed(context, listCopy, name, myphoto, sharedName);
        postDelayedPhotoList(context, listCopy, name, myphoto, sharedName);
    }

    /**
     * The photo id for the bitmap saver is read now, at call time. Both runnables use the
     * half-second delay, so PhotoDetailStateSaver, posted first, runs before PhotoFileSaver.
     */
    public static void postAllPhotoData(Context context, final Photo photo, final Bitmap bitmap) {
        postDelayedPhotoRefresh(context, photo);
        postDelayedBitmap(context, bitmap, photo.getObjectId());
    }

    private static void postDelayedPhotos(Context context, List<Photo> photoList, String name, boolean myphoto, boolean sharedName) {
        Handler handler = new Handler();
        handler.postDelayed(new PhotoStateSaver(context, photoList, myphoto, name, sharedName), 1000L);
    }

    private static void postDelayedFeed(Context context, List<Photo> photoList, String name, boolean myphoto, boolean sharedName) {
        Handler handler = new Handler();
        handler.postDelayed(new PhotoPathLoader(context, photoList, myphoto, name, sharedName), 1000L);
    }

    private static void postDelayedPhotoList(Context context, List<Photo> photoList, String name, boolean myphoto, boolean sharedName) {
        Handler handler = new Handler();
        SmallProfileLoader runnable = new SmallProfileLoader(context, photoList, myphoto, name, sharedName);
        handler.postDelayed(runnable, 1000L);
    }

    /**
     * Has no context check, so a null context fails inside the try and returns null, just as a
     * missing file does. The method returns as soon as readLine reports the end, closing the
     * reader first; placeList is only the null that the catch returns.
     */
    static List<Venue> loadPhotoDetailStates(Context context) {
        List<Venue> placeList = null;
        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("PHOTO_DETAIL_STATE_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "PHOTO_DETAIL_STATE_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = buffer.readLine();
                if (line == null) {
                    buffer.close();
                    return (List) gson.fromJson(builder.toString(), new PhotoDetailListType().getType());
                }
                builder.append(line);
            }

        } catch (Exception ex) {
            timber.log.Timber.e("getPhotoDetailStateList(): %s", ex.getMessage());
            ex.printStackTrace();
            return placeList;
        }
    }

    /**
     * Prepends one Venue built from the photo to the stored list and rewrites the file, so the
     * newest entry sits at index 0. Entries are not matched by id, so each call adds one more
     * entry. A missing or unreadable file starts a fresh list, which then replaces it.
     */
    public static void savePhotoState(Context context, String name, Photo photo, boolean myphoto, boolean sharedName) {
        List<Venue> photoList;
        if (context == null) return;
        if (((BaseActivity) context).isFinishing())
            return;
        // loadPhotoStates repeats the context check and builds the same folder and file names as
        // the write below, which is what lets this call see earlier writes.
        photoList = loadPhotoStates(context, name, myphoto, sharedName);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        // The twelve photo fields are read at this moment, so later changes to the photo are not
        // stored until the next save.
        Venue place = new Venue(photo.getObjectId(), photo.getNotes(), photo.getIndex(), photo.getRank(), photo.isFlagged(), photo.getTag(), photo.getLocation(), photo.getLabel(), photo.getSubtitle(), photo.getCreatedAt(), photo.getRotation(), photo.getZoom());
        photoList.add(0, place);

        List<Venue> finalList = photoList;

        try {
            Type type = new PhotoListTypeToken3().getType();
            String data = gson.toJson(finalList, type);
            timber.log.Timber.d("savePhotoState(): data %s", data);
            ContextWrapper wrapper = new ContextWrapper(context);
            String uniqueName;
            String absPath;
            File file;
            // For example name "u7" with myphoto false and sharedName false writes
            // "u7_my_PHOTO_STATE_FILE.json" in folder "u7_my_PHOTO_STATE_FOLDER". In the myphoto
            // branch, uniqueName holds the folder's absolute path, not a folder name.
            if (myphoto) {
                uniqueName = wrapper.getDir("PHOTO_STATE_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
                file = new File(uniqueName, "PHOTO_STATE_FILE.json");

            } else {
                uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FOLDER";
                absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
                uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FILE.json";
                file = new File(absPath, uniqueName);

            }
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data.getBytes());
            stream.close();
        }
        catch (Exception e) {
            timber.log.Timber.e("savePhotoState(): exception %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts one background lookup per extracted tag, duplicates included, so "#sun #sun" starts
     * two lookups for "#sun". Each lookup gets its own HashTagCreator holding its tag.
     */
    private static void queueHashTags(String comment) {
        List<String> tagList;
        tagList = extractTags(comment, '#');
        for (String hashTag : tagList) {                                                    // process the list of hashtags
            queryHashTag(hashTag, new HashTagCreator(hashTag));

        }
    }

    /**
     * Returns the map kept in the medium profile path file. It returns null when the activity is
     * gone, the file is missing or parsing fails.
     */
    public static HashMap<String, String> loadMediumProfilePaths(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("MEDIUM_PROFILE_PATH_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "MEDIUM_PROFILE_PATH_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new MediumProfilePathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the list as soon as the lookups have been started, without waiting for them, so
     * anything added to it arrives later through ResultCollectingCallback. A missing or empty id
     * list returns an empty list and leaves preferences unchanged.
     */
    public static List<Photo> fetchMyPendingPhotos(final Context context) {

        final List<Photo> photoList = new ArrayList<>();
        final List<String> photoIds = AppPreferences.getPhotoIdList(context, true);
        if (photoIds != null && photoIds.size() > 0) {
            ParseQuery query;
            query = ParseQuery.getQuery("Photo");
            for (String photoId : photoIds) {
                query.whereEqualTo("objectId", photoId);
                query.getFirstInBackground(new ResultCollectingCallback(photoList));
            }
            // The stored ids are cleared right after the lookups are started, not when their
            // results arrive.
            AppPreferences.clearPhotoIdList(context, true);
        }
        return photoList;
    }

    /**
     * Follows the same flow as fetchMyPendingPhotos for the id list stored with false, and passes
     * results to ParseObjectCollector.
     */
    public static List<Photo> fetchOtherPendingPhotos(final Context context) {

        final List<Photo> photoList = new ArrayList<>();
        final List<String> photoIds = AppPreferences.getPhotoIdList(context, false);
        if (photoIds != null && photoIds.size() > 0) {
            ParseQuery query;
            query = ParseQuery.getQuery("Photo");
            for (String photoId : photoIds) {
                query.whereEqualTo("objectId", photoId);
                query.getFirstInBackground(new ParseObjectCollector(photoList));
            }
            AppPreferences.clearPhotoIdList(context, false);
        }
        return photoList;
    }

    public static List<String> getPendingMissionIds(Context context) {
        return AppPreferences.getPendingMissionIds(context);
    }

    /**
     * Logs any failure message through Timber before returning null, so a missing file shows up in
     * the log.
     */
    public static HashMap<String, String> loadPhotoDetailPaths(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("PHOTO_DETAIL_PATH_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "PHOTO_DETAIL_PATH_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new PhotoDetailPathMapType().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            timber.log.Timber.e("getPhotoDetailPathList(): %s", ex.getMessage());
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * saveMe plays the part that myphoto plays in the writers: true reads the fixed PHOTO_STATE
     * names, false reads the name-tagged ones. Every exception, a missing file included, is logged
     * and gives a null result.
     */
    public static List<Venue> loadPhotoStates(Context context, String name, boolean saveMe, boolean sharedName) {
        List<Venue> photoList = null;

        if (context == null || ((BaseActivity) context).isFinishing()) return photoList;

        try {
            String uniqueName = "PHOTO_STATE_FOLDER";
            String fileName = "PHOTO_STATE_FILE.json";
            if (!saveMe) {
                uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FOLDER";
                fileName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_STATE_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
                // Each raw line is logged at debug level, so the stored JSON shows up in the log.
                timber.log.Timber.d("getPhotoStateList(): append line %s", line);
            }

            buffer.close();
            Type type = new PhotoListTypeToken2().getType();
            photoList = gson.fromJson(builder.toString(), type);
            timber.log.Timber.d("getPhotoStateList(): photos %s", photoList);
        } catch (Exception ex) {
            timber.log.Timber.e("getPhotoStateList(): exception %s", ex.getMessage());
        }

        return photoList;
    }

    /**
     * Reads the map that savePhotoFile keeps from photo id to JPEG path. The folder and file names
     * are built exactly as there, so the two must change together.
     */
    public static HashMap<String, String> loadPhotoPaths(Context context, String name, boolean myphoto, boolean sharedName) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            String uniqueName = "PHOTO_PATH_FOLDER";
            String fileName = "PHOTO_PATH_FILE.json";
            if (!myphoto) {
                uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_PATH_FOLDER";
                fileName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_PATH_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new PathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * A null id, a finishing activity, a missing file and an absent key all return null, so null
     * alone cannot tell these cases apart.
     */
    public static String getUserPathValue(Context context, String id) {
        HashMap<String, String> pathMap;
        pathMap = PhotoStorage.loadUserPhotoDetailPaths(context);
        if (pathMap != null && id != null) {
            return pathMap.get(id);
        }
        return null;
    }

    /**
     * Reads the USER_PHOTO_DETAIL_PATH map that getUserPathValue looks ids up in. It returns null
     * for a missing or unreadable file.
     */
    static HashMap<String, String> loadUserPhotoDetailPaths(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("USER_PHOTO_DETAIL_PATH_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "USER_PHOTO_DETAIL_PATH_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new UserPhotoDetailPathMapType().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return null;
    }

    /**
     * Returns the absolute image paths that savePostPhoto appends, oldest first, because each new
     * path is added at the end.
     */
    public static List<String> loadPostPhotoPaths(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("POST_PHOTO_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "POST_PHOTO_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }
            buffer.close();
            Type type = new StringListAltTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        } catch (Exception ex) {
            timber.log.Timber.e("getPhotoPostPathList(): %s", ex.getMessage());
            return null;
        }
    }

    /**
     * Scans the stored headers from the front and returns the first one whose label equals userid.
     * saveUserState removes earlier entries for a label before prepending, so this returns the
     * latest header saved through it.
     */
    public static ItemStyle findUserState(Context context, String userid) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return null;

        List<ItemStyle> stateList = loadUserStates(context);
        if (stateList != null && stateList.size() > 0) {
            for (ItemStyle state : stateList)
                if (state.getLabel().equals(userid))
                    return state;
        }
        return null;
    }

    /**
     * Returns null for a null path, for a file that cannot be opened, or for content BitmapFactory
     * cannot decode, since decodeStream gives null in that last case.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;

        if (path != null) {
            try {
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private static ArrayList<String> extractTags(String comment, char start) {
        ArrayList<int[]> spans = new ArrayList<>();
        ArrayList<String> tagList = new ArrayList<>();
        // The start character goes into the pattern unescaped. That works for '#' and '@' because
        // neither has a special meaning in a Java regex without flags.
        Pattern regex = Pattern.compile(start + "\\w+");
        Matcher regexMatcher = regex.matcher(comment);
        while (regexMatcher.find()) {
            spans.add(new int[]{ regexMatcher.start(), regexMatcher.end()});
        }
        for (int[] span : spans) {                                                          // convert the list of spans to a list of strings
            String hashTag = comment.substring(span[0], span[1]); // extract the tag
            tagList.add(hashTag);
        }
        return tagList;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into POST_PHOTO_FOLDER, then appends its absolute
     * path to the JSON list in the same folder. The file name is the current time from
     * Date.toString plus ".jpg", which changes only once per second.
     */
    public static void savePostPhoto(Context context, Bitmap bitmap) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return;

        String photoId = new Date().toString();
        ContextWrapper wrapper = new ContextWrapper(context);
        String folderName = "POST_PHOTO_FOLDER";
        String absPath = wrapper.getDir(folderName, Context.MODE_PRIVATE).getAbsolutePath();
        File file = new File(absPath, photoId + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // The path list lives in the same folder as the images, and loadPostPhotoPaths reads it
        // from there.
        List<String> pathList = loadPostPhotoPaths(context);
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        pathList.add(file.getAbsolutePath());
        writeStringListFile(pathList, absPath, "POST_PHOTO_FILE.json");

    }

    /**
     * Writes the bitmap as photoId.jpg and maps photoId to that file's absolute path in the map
     * file beside it. An existing entry or image for the id is replaced. For example name "u7",
     * myphoto false and sharedName true store "p1.jpg" and "u7_shared_PHOTO_PATH_FILE.json" in
     * folder "u7_shared_PHOTO_PATH_FOLDER".
     */
    public static void savePhotoFile(Context context, Bitmap bitmap, String photoId, String name, boolean myphoto, boolean sharedName) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return;

        // Loaded before the write so that earlier ids are kept. A missing or unreadable map starts
        // empty and then replaces the old file.
        HashMap<String, String> pathMap = loadPhotoPaths(context, name, myphoto, sharedName);

        if (pathMap == null) {
            pathMap = new HashMap<>();
        }

        String uniqueName = "PHOTO_PATH_FOLDER";
        String fileName = "PHOTO_PATH_FILE.json";
        if (!myphoto) {
            uniqueName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_PATH_FOLDER";
            fileName = name + (sharedName ? "_shared_" : "_my_") + "PHOTO_PATH_FILE.json";
        }
        ContextWrapper wrapper = new ContextWrapper(context);
        File dir = wrapper.getDir(uniqueName, Context.MODE_PRIVATE);
        File file = new File(dir, photoId + ".jpg");

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        pathMap.put(photoId, file.getAbsolutePath());
        writeMapFile(pathMap, dir.getAbsolutePath(), fileName);
    }

    /**
     * Replaces the whole file with the list as a JSON array; failures are printed and ignored.
     */
    private static void writeStringListFile(List<String> strList, String folderName, String fileName) {
        try {
            Type type = new StringListTypeToken().getType();
            String data = gson.toJson(strList, type);
            File file = new File(folderName, fileName);
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data.getBytes());
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps a profile's header (label the user's object id, title the display name) for
     * findUserState to read offline; it replaces an earlier entry for the same user.
     */
    public static void saveUserState(Context context, ItemStyle userState) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return;

        List<ItemStyle> stateList = loadUserStates(context);
        if (stateList == null) {
            stateList = new ArrayList<>();
        }
        // Walks backward so each removal cannot shift an index not yet visited. For example labels
        // [a, b, a] when saving a: index 2 goes, then index 0, leaving [b], and prepending gives
        // [a, b].
        for (int i = stateList.size() - 1; i >= 0; i--) {
            if (userState.getLabel().equals(stateList.get(i).getLabel())) {
                stateList.remove(i);
            }
        }
        stateList.add(0, userState);
        try {
            String absPath = new ContextWrapper(context).getDir("USER_STATE_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            FileOutputStream stream = new FileOutputStream(new File(absPath, "USER_STATE_FILE.json"));
            // The list is written newest first, and loadUserStates parses it with the same
            // PhotoItemListTypeToken.
            stream.write(gson.toJson(stateList, new PhotoItemListTypeToken().getType()).getBytes());
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the activity is gone, the file is missing or it cannot be parsed;
     * saveUserState then starts a new list.
     */
    private static List<ItemStyle> loadUserStates(Context context) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return null;

        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir("USER_STATE_FOLDER", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, "USER_STATE_FILE.json");
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new PhotoItemListTypeToken().getType();
            List<ItemStyle> photoList = gson.fromJson(builder.toString(), type);
            return photoList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each user name has separate follower and following files. For example name "u7" with
     * follower true reads "u7_FOLLOWER_STATE_FILE.json" in folder "u7_FOLLOWER_STATE_FOLDER".
     * There is no _shared_ or _my_ tag here, unlike the photo files.
     */
    public static List<ItemStyle> loadFollowStates(Context context, String name, boolean follower) {
        if (context == null || ((BaseActivity) context).isFinishing())
            return null;

        try {
            String uniqueName = name + "_" + (follower ? "FOLLOWER_STATE_FOLDER" : "FOLLOWING_STATE_FOLDER");
            String fileName = name + "_" + (follower ? "FOLLOWER_STATE_FILE.json" : "FOLLOWING_STATE_FILE.json");
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new MissionListTypeToken().getType();
            List<ItemStyle> stateList = gson.fromJson(builder.toString(), type);
            return stateList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same naming as loadFollowStates with PATH in place of STATE, so name "u7" with
     * follower false reads "u7_FOLLOWING_PATH_FILE.json".
     */
    public static HashMap<String, String> loadFollowPaths(Context context, String name, boolean follower) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            String uniqueName = name + "_" + (follower ? "FOLLOWER_PATH_FOLDER" : "FOLLOWING_PATH_FOLDER");
            String fileName = name + "_" + (follower ? "FOLLOWER_PATH_FILE.json" : "FOLLOWING_PATH_FILE.json");
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new FollowPathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the photo naming scheme: fixed names when myphoto is true, otherwise the name plus
     * _shared_ or _my_ in front of SMALL_PROFILE_PATH.
     */
    public static HashMap<String, String> loadSmallProfilePaths(Context context, String name, boolean myphoto, boolean sharedName) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            String uniqueName = "SMALL_PROFILE_PATH_FOLDER";
            String fileName = "SMALL_PROFILE_PATH_FILE.json";
            if (!myphoto) {
                uniqueName = name + (sharedName ? "_shared_" : "_my_") + "SMALL_PROFILE_PATH_FOLDER";
                fileName = name + (sharedName ? "_shared_" : "_my_") + "SMALL_PROFILE_PATH_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new SmallProfilePathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Only two files exist here, and myUser picks between the MY_ and FRIEND_ names; no user name
     * is part of the path. The full path is logged at info level before the file is opened.
     */
    public static HashMap<String, String> loadUserNotificationPaths(Context context, boolean myUser) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            String uniqueName;
            String fileName;
            if (myUser) {
                uniqueName = "MY_USER_NOTIFICATION_PATH_FOLDER";
                fileName = "MY_USER_NOTIFICATION_PATH_FILE.json";
            } else {
                uniqueName = "FRIEND_USER_NOTIFICATION_PATH_FOLDER";
                fileName = "FRIEND_USER_NOTIFICATION_PATH_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            timber.log.Timber.i("getUserNotificationPath(): path = %s", file.getAbsolutePath());
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new UserNotificationPathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Picks between the MY_ and FRIEND_ photo notification files by myPhoto alone and logs the
     * full path before reading.
     */
    public static HashMap<String, String> loadPhotoNotificationPaths(Context context, boolean myPhoto) {
        if (context == null || ((BaseActivity) context).isFinishing()) return null;

        try {
            String uniqueName;
            String fileName;
            if (myPhoto) {
                uniqueName = "MY_PHOTO_NOTIFICATION_PATH_FOLDER";
                fileName = "MY_PHOTO_NOTIFICATION_PATH_FILE.json";
            } else {
                uniqueName = "FRIEND_PHOTO_NOTIFICATION_PATH_FOLDER";
                fileName = "FRIEND_PHOTO_NOTIFICATION_PATH_FILE.json";
            }
            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            timber.log.Timber.i("getPhotoNotificationPath(): path = %s", file.getAbsolutePath());
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new PhotoNotificationPathMapTypeToken().getType();
            return gson.fromJson(builder.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the detail state file on every call and returns the first state whose title equals the
     * given string. A null context, a null string, a finishing activity or no match returns null.
     */
    public static Venue findPhotoState(Context context, String callback) {
        if (context == null || callback == null || ((BaseActivity) context).isFinishing())
            return null;

        List<Venue> stateList = loadPhotoDetailStates(context);
        if (stateList != null && stateList.size() > 0) {
            for (Venue state : stateList)
                if (state.getTitle().equals(callback))
                    return state;
        }
        return null;
    }

    /**
     * No context check is made here, so a null context fails inside the try and, like a missing
     * file, returns null.
     */
    public static List<Story> loadNotificationStates(Context context, boolean myPhoto) {

        try {
            String uniqueName;
            String fileName;
            if (myPhoto) {
                uniqueName = "MY_NOTIFICATION_STATE_FOLDER";
                fileName = "MY_NOTIFICATION_STATE_FILE.json";
            } else {
                uniqueName = "FRIEND_NOTIFICATION_STATE_FOLDER";
                fileName = "FRIEND_NOTIFICATION_STATE_FILE.json";
            }

            ContextWrapper wrapper = new ContextWrapper(context);
            String absPath = wrapper.getDir(uniqueName, Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(absPath, fileName);
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader buffer = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = buffer.readLine();
                if (line == null) break;
                builder.append(line);
            }

            buffer.close();
            Type type = new NotificationListType().getType();
            List<Story> storyList = gson.fromJson(builder.toString(), type);
            return storyList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A non-null exception is only logged, and a null comment does nothing. Mentions are created
     * only when stored pairs exist and the text contains '@'. A '#' leads to both hashTagObjects
     * records and hashTags lookups.
     */
    public static void onCommentSaved(boolean saveMe, String comment, ParseObject object, Photo photo, ParseException exception) {
        List<String> tagList;

        if (exception == null) {
            if (comment != null) {
                if (mentionPairs != null && !mentionPairs.isEmpty() && comment.contains("@")) {
                    tagList = extractTags(comment, '@');
                    // mentions are matched to the stored pairs by position
                    for (int count = 0; count < tagList.size() && count < mentionPairs.size(); count++) {
                        // Each stored pair is read at the same index as the tag, in the order
                        // they appear; tags beyond the last stored pair are skipped.
                        // A pair is used only when its second value equals the tag
                        // text, which keeps its leading '@' (for example "@u42").
                        String userId = mentionPairs.get(count).first;
                        String userRef = mentionPairs.get(count).second;
                        // For example tags ["@u7", "@u9"] with pairs [(id7, "@u7"), (id8, "@u8")]
                        // create one mention, for id7. The second pair's text "@u8" differs from
                        // "@u9", so it is skipped.
                        String hashRef = tagList.get(count);
                        if (hashRef.equals(userRef)) {
                            createMentions(saveMe, userId, userRef, object, photo);
                        }
                    }
                }

                // Both steps extract the tags again from the whole comment, so a comment with two
                // tags gives two hashTagObjects records and two lookups.
                if (comment.contains("#")) {
                    createHashTagObjects(comment, photo);
                    queueHashTags(comment);
                }
            }
        } else {
            timber.log.Timber.e("done(): post comment failed, exception: %s", exception.getMessage());
        }
    }

    /**
     * Stores the photo's title in the id list kept under true. fetchMyPendingPhotos reads that
     * list back and queries it by objectId.
     */
    public static void markPhotoPending(Context context, Photo data) {
        AppPreferences.addPhotoId(context, data.getTitle(), true);
    }

    /**
     * Adds to the list kept under false, which is the one fetchOtherPendingPhotos reads.
     */
    public static void markPhotoPendingDone(Context context, Photo data) {
        AppPreferences.addPhotoId(context, data.getTitle(), false);

    }

    /**
     * Hands the bitmap and user id to UserPhotoFileSaver after half a second, on the calling
     * thread's Looper.
     */
    public static void postThumbnail(Context context, Bitmap bitmap, String userId) {
        Handler handler = new Handler();
        handler.postDelayed(new UserPhotoFileSaver(context, userId, bitmap), 500L);
    }

    /**
     * Saves one hashTagObjects record per tag, duplicates included, each tagged with the current
     * user. The ACL lets anyone read, but only the current user and, when one is set, the photo
     * owner can write.
     */
    private static void createHashTagObjects(String comment, Photo photo) {
        ArrayList<String> hashTags = extractTags(comment, '#');
        if (hashTags != null && !hashTags.isEmpty()) {
            for (String hashTag : hashTags) {
                ParseObject hashTagObjects = ParseObject.create("hashTagObjects");
                // createWithoutData builds a pointer from the id alone, so the photo must already
                // have an objectId.
                hashTagObjects.put("linkedObject", ParseObject.createWithoutData("Photo", photo.getObjectId()));
                hashTagObjects.put("user", AppState.currentUser);
                hashTagObjects.put("HashTag", hashTag);
                ParseACL acl = new ParseACL();
                acl.setPublicReadAccess(true);
                acl.setWriteAccess(AppState.currentUser, true);
                // set the PhotoOwner
                ParseUser photoOwner = photo.getOwner();
                if (photoOwner != null) {
                    acl.setWriteAccess(photoOwner, true);
                }
                hashTagObjects.setACL(acl);
                // Each record saves in the background on its own, and each save's result is passed
                // to its own HashTagErrorCallback.
                hashTagObjects.saveInBackground(new HashTagErrorCallback());
            }
        }
    }

    /**
     * Saves a Mentions object for a user mentioned in a comment on the photo.
     */

    public static void createMentions(boolean saveMe, String mentionedUser, String mentionedUserName, ParseObject Comment, Photo photo) {
        // The comment link is optional. The photo and the mentioned user are set as pointers by
        // id, and mentionedUserReference keeps the tag text as written. The read and write rules
        // match those of the hashtag records.
        ParseObject mention = ParseObject.create("Mentions");
        mention.put("fromUser", AppState.currentUser);
        if (Comment != null) {
            mention.put("linkedToComment", Comment);
        }
        mention.put("linkedToPhoto", ParseObject.createWithoutData("Photo", photo.getObjectId()));
        mention.put("mentionedUser", ParseObject.createWithoutData("_User", mentionedUser));
        mention.put("mentionedUserReference", mentionedUserName);
        ParseACL acl = new ParseACL();
        acl.setPublicReadAccess(true);
        acl.setWriteAccess(AppState.currentUser, true);
        // set the Photo User
        ParseUser photoOwner = photo.getOwner();
        if (photoOwner != null) {
            acl.setWriteAccess(photoOwner, true);
        }
        mention.setACL(acl);
        // saveMe, the photo and the mention itself go to MentionSaveCallback, which receives the
        // save result in the background.
        mention.saveInBackground(new MentionSaveCallback(saveMe, photo, mention));
    }
}
