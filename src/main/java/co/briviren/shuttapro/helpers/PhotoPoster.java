package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ErrorCallback;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.utils.AppUtils;
import co.briviren.shuttapro.widgets.TwitterHelper;

import com.parse.ParseACL;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * Creates the Parse Photo rows of a post: one per mission id, or one with no mission. The fields
 * are the ones the feed reads back (user, image, thumbnail, imageFullSize, caption, photoType,
 * photoWidth/photoHeight, MissionObject, videoUrl, origUser for a repost). Hashtag and mention
 * rows follow once the photos are saved, and a tweet when Twitter is on.
 */
public class PhotoPoster {

    /**
     * photoType values: 0 a photo, 1 a video.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;

    final Activity activity;
    Bitmap image;
    /**
     * The post shared again, or null for a new post.
     */
    Photo original;
    boolean twitterEnabled;

    public PhotoPoster(Activity activity) {
        this.activity = activity;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setOriginal(Photo original) {
        this.original = original;
    }

    public void setTwitterEnabled(boolean twitterEnabled) {
        this.twitterEnabled = twitterEnabled;
    }

    /**
     * missionIds holds the mission object ids separated by commas; null or empty posts without a
     * mission. videoUrl is null for a photo. The callback gets the save error (null on success)
     * and the first photo's object id.
     */
    public void postPhotoToMissions(String missionIds, String caption, String videoUrl, ErrorCallback callback) {
        ParseUser user = ParseUser.getCurrentUser();
        List<String> ids = new ArrayList<>();
        if (missionIds != null) {
            for (String id : missionIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        if (ids.isEmpty()) {
            ids.add(null);
        } else {
            checkLocationSettings();
        }

        // The files are made once and shared by the photos of every mission.
        ParseFile fullSize = null;
        ParseFile medium = null;
        ParseFile thumbnail = null;
        String width = null;
        String height = null;
        if (image != null) {
            fullSize = AppUtils.toParseFile(image, "imageFullSize.jpg");
            medium = AppUtils.toParseFile(ImageUtils.scaleToSize(image, 1080, true), "image.jpg");
            thumbnail = AppUtils.toParseFile(ImageUtils.scaleToSize(image, 320, true), "thumbnail.jpg");
            width = String.valueOf(image.getWidth());
            height = String.valueOf(image.getHeight());
        } else if (original != null) {
            // A repost without its own bitmap points at the original's files.
            fullSize = original.getParseFile("imageFullSize");
            medium = original.getParseFile("image");
            thumbnail = original.getParseFile("thumbnail");
            width = original.getString("photoWidth");
            height = original.getString("photoHeight");
        }

        List<Photo> photos = new ArrayList<>();
        for (String missionId : ids) {
            Photo photo = ParseObject.create(Photo.class);
            photo.put("user", user);
            photo.setOwner(user);
            if (medium != null) {
                photo.put("image", medium);
            }
            if (thumbnail != null) {
                photo.put("thumbnail", thumbnail);
            }
            if (fullSize != null) {
                photo.put("imageFullSize", fullSize);
            }
            if (width != null && height != null) {
                photo.put("photoWidth", width);
                photo.put("photoHeight", height);
            }
            photo.put("photoType", videoUrl != null ? TYPE_VIDEO : TYPE_PHOTO);
            if (caption != null && !caption.isEmpty()) {
                photo.put("caption", caption);
            }
            if (videoUrl != null) {
                photo.put("videoUrl", videoUrl);
            }
            if (missionId != null) {
                photo.put("MissionObject", ParseObject.createWithoutData("Missions", missionId));
            }
            if (original != null && original.getOwner() != null) {
                photo.put("origUser", original.getOwner());
            }
            ParseACL acl = new ParseACL(user);
            acl.setPublicReadAccess(true);
            photo.setACL(acl);
            photos.add(photo);
        }
        // The files go first and the photos once they are stored: saved in one go, Parse 1.17.3 may
        // fail the photos with "a relation to a cycle" when the files finish between its checks.
        List<Task<Void>> fileSaves = new ArrayList<>();
        for (ParseFile file : new ParseFile[]{fullSize, medium, thumbnail}) {
            if (file != null) {
                fileSaves.add(file.saveInBackground());
            }
        }
        Task.whenAll(fileSaves).continueWith(new FilesSavedContinuation(photos, new PhotoSaveCallback(this, photos, caption, callback)));
    }

    /**
     * Runs once the photos are saved: hashtags and mentions of the caption, then the tweet.
     */
    final void onPhotosSaved(List<Photo> photos, String caption) {
        for (Photo photo : photos) {
            co.briviren.shuttapro.storage.PhotoStorage.onCommentSaved(false, caption, null, photo, null);
        }
        if (twitterEnabled && activity != null) {
            String message = caption != null ? caption : "";
            TwitterHelper.postTweet(activity, activity,
                    activity.getString(R.string.twitter_consumer_key),
                    activity.getString(R.string.twitter_consumer_secret),
                    message, photos.get(0).getObjectId(),
                    original != null ? original.getOwner() : null,
                    new BooleanValueCallback(this));
        }
    }

    /**
     * A mission post counts where the user is, so with every location provider off the user is
     * offered the system location settings. The post goes on either way.
     */
    private void checkLocationSettings() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_location_off)
                    .setMessage(R.string.message_location_off)
                    .setPositiveButton(R.string.share_location_settings, new LocationSettingsListener(this, activity))
                    .setNegativeButton(R.string.cancel, new DismissListener(this))
                    .show();
        }
    }
}
