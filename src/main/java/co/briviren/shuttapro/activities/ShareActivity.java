/*
 * Drives one post from preview to publishing. onCreate reads the extras built by the create*Intent
 * factories, shows the photo through Glide or the video through VideoPlayer, and wires the buttons
 * to onClick, which stacks the caption, mission and terms fragments over the preview.
 * postAfterSignIn does the posting: a sign-in check, then a network check (offline photos are
 * queued), then an optional Facebook share and a PhotoPoster call. A device video is uploaded to
 * S3 first and posted by its url. The posting flag, the missions list and the bitmap are shared by
 * these steps, and onUploadResult clears posting and shows the outcome.
 */
package co.briviren.shuttapro.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.exoplayer2.ui.PlayerView;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.ui.VideoPlayer;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.util.StorageUtils;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ErrorCallback;
import co.briviren.shuttapro.callbacks.StringMapCallback;
import co.briviren.shuttapro.fragments.ComposeCaptionFragment;
import co.briviren.shuttapro.fragments.MissionFragment;
import co.briviren.shuttapro.fragments.MissionTermsFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.helpers.AnswersEvents;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.helpers.PhotoPoster;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.utils.AwsClients;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every post goes through here: it shows the photo or video it was started with, takes the
 * caption (ComposeCaptionFragment), the missions (MissionFragment as a picker, then
 * MissionTermsFragment), saves to the device, shares to Facebook and Twitter, and posts through
 * PhotoPoster. A video of the device is uploaded to S3 first.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, StringMapCallback {

    /**
     * Keys of the extras written by the factory methods below and read back in onCreate. A caller
     * that builds its own intent must use these exact strings, or onCreate falls back to the
     * defaults: photo mode, no repost, not from a mission.
     */
    static final String EXTRA_URI = "co.briviren.shuttapro.vietactivities.string_uri";
    static final String EXTRA_CAPTION = "co.briviren.shuttapro.activities.share_caption";
    static final String EXTRA_MODE = "co.briviren.shuttapro.activities.share_mode";
    static final String EXTRA_REPOST = "co.briviren.shuttapro.activities.share_repost";
    static final String EXTRA_FROM_MISSION = "co.briviren.shuttapro.vietactivities.from_mission";
    static final String EXTRA_FROM_BRIVIREN_TOOL = "co.briviren.shuttapro.vietactivities.from_briviren_tool";

    /**
     * Values of EXTRA_MODE and shareMode; isPhotoMode and isVideoMode compare against them.
     */
    static final int MODE_PHOTO = 0;
    static final int MODE_VIDEO = 1;

    /**
     * T4JTwitterLoginActivity answers 1 for a login and 2 for a failure.
     */
    static final int REQUEST_TWITTER_LOGIN = 140;

    /**
     * The image that is posted, saved and shared to Facebook. In video mode it is the video
     * thumbnail, or null for a repost. Readers check it for null: with no bitmap, saveImage shows
     * the retry dialog, shareToFacebook shares nothing, and an offline post is not queued.
     */
    Bitmap bitmap;
    ProgressBar progressBar;
    ProgressBar uploadProgressBar;
    ImageView imageView;
    PlayerView videoView;
    TextView captionView;
    View facebookButton;
    /**
     * Created only in video mode, so onDestroy checks it for null before releasing it.
     */
    VideoPlayer videoPlayer;
    /**
     * Set by the first showVideo call that has a uri, so the video starts playing only once.
     */
    boolean videoShown;

    /**
     * The uri or url of the photo or video shown.
     */
    String mediaUri;
    String caption;
    /**
     * 0 a photo, 1 a video.
     */
    int shareMode;
    boolean reposting;
    /**
     * Set by postAfterSignIn once the checks pass, and cleared in onUploadResult. While it is set,
     * further taps on post do nothing, so one post cannot be sent twice.
     */
    boolean posting;
    boolean fromMission;
    boolean fromBrivirenTool;
    /**
     * Toggled by the Facebook button. When set, postAfterSignIn opens the share dialog before
     * posting.
     */
    boolean facebookEnabled;
    /**
     * Set by startTwitterLogin when a token is stored, or by a successful login result, and passed
     * to PhotoPoster in createPoster.
     */
    boolean twitterEnabled;
    /**
     * The post shared again, or null.
     */
    Photo original;

    /**
     * The missions picked for the post; the picker adds and removes entries in place.
     */
    List<ListItem> missions = new ArrayList<>();

    BrivirenDialog loginDialog;
    BrivirenDialog saveDialog;
    BrivirenDialog offlineDialog;
    BrivirenDialog facebookRequiredDialog;
    OptionsBottomSheet optionsDialog;

    /**
     * Created together with facebookShareDialog on the first Facebook share. While it is null,
     * onActivityResult has nothing to forward Facebook results to.
     */
    CallbackManager callbackManager;
    ShareDialog facebookShareDialog;

    /**
     * A fresh capture: the same intent as an image intent with no caption.
     */
    public static Intent createCameraIntent(Context context, String uri, boolean fromMission, boolean fromBrivirenTool) {
        return createImageIntent(context, uri, null, fromMission, fromBrivirenTool);
    }

    /**
     * New photo from the device. Both flags are kept and copied to the home intent by
     * prepareHomeIntent when the post succeeds.
     */
    public static Intent createImageIntent(Context context, String uri, String caption, boolean fromMission, boolean fromBrivirenTool) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_CAPTION, caption);
        intent.putExtra(EXTRA_MODE, MODE_PHOTO);
        intent.putExtra(EXTRA_FROM_MISSION, fromMission);
        intent.putExtra(EXTRA_FROM_BRIVIREN_TOOL, fromBrivirenTool);
        return intent;
    }

    /**
     * Shares again the post in PhotoDetailFragment.currentPhoto; url is its full-size image.
     */
    public static Intent createPhotoIntent(Context context, String url) {
        // No caption or mission flags are set, so onCreate reads them as null and false.
        // EXTRA_REPOST makes onCreate take the post from PhotoDetailFragment.currentPhoto.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_URI, url);
        intent.putExtra(EXTRA_MODE, MODE_PHOTO);
        intent.putExtra(EXTRA_REPOST, true);
        return intent;
    }

    /**
     * Shares again the video post in PhotoDetailFragment.currentPhoto; url is its video.
     */
    public static Intent createVideoIntent(Context context, String url) {
        // The url is played as is and, because reposting is set, postAfterSignIn posts it by url
        // without uploading it again.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_URI, url);
        intent.putExtra(EXTRA_MODE, MODE_VIDEO);
        intent.putExtra(EXTRA_REPOST, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Intent intent = getIntent();
        // Absent extras give null for the strings, MODE_PHOTO for the mode and false for the
        // flags.
        mediaUri = intent.getStringExtra(EXTRA_URI);
        caption = intent.getStringExtra(EXTRA_CAPTION);
        shareMode = intent.getIntExtra(EXTRA_MODE, MODE_PHOTO);
        reposting = intent.getBooleanExtra(EXTRA_REPOST, false);
        fromMission = intent.getBooleanExtra(EXTRA_FROM_MISSION, false);
        fromBrivirenTool = intent.getBooleanExtra(EXTRA_FROM_BRIVIREN_TOOL, false);
        // The post being shared again is read from a static field of PhotoDetailFragment, so it
        // must be set before this intent starts. If it is null, original stays null and
        // createPoster posts the bitmap.
        if (reposting) {
            original = PhotoDetailFragment.currentPhoto;
        }

        imageView = findViewById(R.id.share_image);
        videoView = findViewById(R.id.share_video);
        progressBar = findViewById(R.id.share_progress_bar);
        uploadProgressBar = findViewById(R.id.share_upload_progress);
        captionView = findViewById(R.id.share_caption);
        facebookButton = findViewById(R.id.share_facebook);
        captionView.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        findViewById(R.id.share_close).setOnClickListener(this);
        findViewById(R.id.share_more).setOnClickListener(this);
        findViewById(R.id.share_mission).setOnClickListener(this);
        findViewById(R.id.share_post).setOnClickListener(this);
        // A null caption leaves the layout's own text in the view.
        if (caption != null) {
            captionView.setText(caption);
        }

        // Built once here, so every later show() reuses the same dialog instances.
        buildDialogs();

        if (isVideoMode()) {
            imageView.setVisibility(View.GONE);
            videoPlayer = new VideoPlayer(this, videoView);
            // A repost has no thumbnail, because the original's files are reused. localPath turns
            // a file uri into the path that ThumbnailUtils expects.
            if (!reposting && mediaUri != null) {
                // The frame posted as the video's image.
                bitmap = ThumbnailUtils.createVideoThumbnail(localPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            }
            showVideo();
        } else {
            // Loaded at its original size, not shrunk to the view, because the same bitmap is also
            // posted and saved. BitmapLoadListener receives the result.
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(mediaUri)
                    .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
                    .listener(new BitmapLoadListener(this))
                    .into(imageView);
        }

        // Opening from a mission puts the picker straight over the preview.
        if (fromMission) {
            showFragment(createMissionPicker(), "MISSION_PICKER");
        }
    }

    /**
     * Each dialog gets a fresh builder, so no title, message or option carries over from the one
     * before.
     */
    private void buildDialogs() {
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(this);
        builder.setTitle(getString(R.string.title_login_to_post));
        builder.setMessage(getString(R.string.message_login_to_post));
        builder.setOption1(getString(R.string.log_in), new ShareLoginClickListener(this));
        builder.setOption2(getString(R.string.cancel), new DismissClickListener(this));
        loginDialog = builder.createDialog(1);

        builder = new BrivirenDialog.BrivirenDialogBuilder(this);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(getString(R.string.message_save_failed));
        builder.setOption1(getString(R.string.share_retry), new ShareRetryClickListener(this));
        // The second option of the save error dialog uses the log-in label but is handled by
        // ShareLoginDismissListener.
        builder.setOption2(getString(R.string.log_in), new ShareLoginDismissListener(this));
        saveDialog = builder.createDialog(1);

        builder = new BrivirenDialog.BrivirenDialogBuilder(this);
        builder.setTitle(getString(R.string.title_warning));
        builder.setMessage(getString(R.string.message_offline_post));
        builder.setOption1(getString(R.string.ok), new ShareDismissListener(this));
        offlineDialog = builder.createDialog(1);

        builder = new BrivirenDialog.BrivirenDialogBuilder(this);
        builder.setTitle(getString(R.string.share_on_facebook));
        builder.setMessage(getString(R.string.message_facebook_required));
        builder.setOption1(getString(R.string.ok), new ShareDismissClickListener(this));
        facebookRequiredDialog = builder.createDialog(1);
    }

    /**
     * Posting with no missions goes straight to postAfterSignIn. With missions picked, their terms
     * are shown first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.share_close) {
            finish();
        } else if (id == R.id.share_caption) {
            ComposeCaptionFragment fragment = new ComposeCaptionFragment();
            Bundle args = new Bundle();
            args.putString("caption", caption);
            fragment.setArguments(args);
            fragment.setCaptionListener(this);
            showFragment(fragment, "CAPTION");
        } else if (id == R.id.share_mission) {
            showFragment(createMissionPicker(), "MISSION_PICKER");
        } else if (id == R.id.share_facebook) {
            toggleFacebook();
        } else if (id == R.id.share_more) {
            showOptions();
        } else if (id == R.id.share_post) {
            if (missions.isEmpty()) {
                postAfterSignIn();
            } else {
                showTerms();
            }
        }
    }

    /**
     * The IS_PICKER argument makes MissionFragment work as a picker, which edits the list returned
     * by getSelectedMissions.
     */
    private MissionFragment createMissionPicker() {
        MissionFragment fragment = new MissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_PICKER", true);
        fragment.setArguments(args);
        return fragment;
    }

    private void showTerms() {
        MissionTermsFragment fragment = new MissionTermsFragment();
        Bundle args = new Bundle();
        // Both callers reach this only with missions picked, so the flag is true when it comes
        // from them.
        args.putBoolean("co.briviren.chuttapro.has_mission", !missions.isEmpty());
        fragment.setArguments(args);
        showFragment(fragment, "MISSION_TERMS");
    }

    /**
     * Added over the preview, not replaced, and pushed onto the back stack under its tag. Back or
     * popBackStack therefore removes just this fragment and leaves the activity's views as they
     * were.
     */
    private void showFragment(androidx.fragment.app.Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.share_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Save on the device (option 1) and Twitter (option 2).
     */
    private void showOptions() {
        // The bottom sheet is built again on each call, and its two listeners are attached after
        // build.
        OptionsBottomSheet.OptionsBottomSheetBuilder builder = new OptionsBottomSheet.OptionsBottomSheetBuilder();
        builder.setTheme(OptionsBottomSheet.OptionsBottomSheetBuilder.THEME_DARK);
        builder.setOption1(R.string.save, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
        builder.setOption2(R.string.share_on_twitter, R.drawable.ic_twitter_standard);
        optionsDialog = builder.build();
        optionsDialog.setOption1Listener(new ShareActionClickListener(this));
        optionsDialog.setOption2Listener(new ShareSendClickListener(this));
        optionsDialog.show(getSupportFragmentManager(), optionsDialog.getTag());
    }

    /**
     * Turning Facebook on needs an app the share dialog can use.
     */
    private void toggleFacebook() {
        // A video is shared as a link to its url and a photo as photo content. ShareDialog.canShow
        // is checked only when turning Facebook on, so turning it off always works. Alpha 1.0
        // marks it on and 0.5 marks it off.
        Class<? extends ShareContent> type = isVideoMode() ? ShareLinkContent.class : SharePhotoContent.class;
        if (!facebookEnabled && !ShareDialog.canShow(type)) {
            facebookRequiredDialog.show();
            return;
        }
        facebookEnabled = !facebookEnabled;
        facebookButton.setAlpha(facebookEnabled ? 1.0f : 0.5f);
    }

    private void shareToFacebook() {
        // The callback manager and dialog are created once and reused, and the callback is
        // registered only that one time.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            facebookShareDialog = new ShareDialog(this);
            facebookShareDialog.registerCallback(callbackManager, new FacebookShareCallback(this));
        }
        if (isVideoMode()) {
            // A video is shared by its url. For a device video that is the local uri, because this
            // runs before uploadVideo.
            facebookShareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(mediaUri)).build(), ShareDialog.Mode.AUTOMATIC);
        } else if (bitmap != null) {
            SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
            facebookShareDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build(), ShareDialog.Mode.AUTOMATIC);
        }
    }

    public void startTwitterLogin() {
        // With both a token and a secret stored, Twitter is turned on at once without a login
        // screen. Otherwise the login activity runs, and onActivityResult turns it on when the
        // result code is 1.
        if (T4JTwitterLoginActivity.getAccessToken(this) != null && T4JTwitterLoginActivity.getTokenSecret(this) != null) {
            twitterEnabled = true;
            return;
        }
        Intent intent = new Intent(this, T4JTwitterLoginActivity.class);
        intent.putExtra("TWITTER_CONSUMER_KEY_PLACEHOLDER", getString(R.string.twitter_consumer_key));
        intent.putExtra("TWITTER_CONSUMER_SECRET_PLACEHOLDER", getString(R.string.twitter_consumer_secret));
        startActivityForResult(intent, REQUEST_TWITTER_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded whatever the request code. The Twitter check below only
        // acts on REQUEST_TWITTER_LOGIN with result 1, so a failure (2) or a cancel leaves Twitter
        // off.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_TWITTER_LOGIN && resultCode == 1) {
            twitterEnabled = true;
        }
    }

    public boolean isPhotoMode() {
        return shareMode == MODE_PHOTO;
    }

    public boolean isVideoMode() {
        return shareMode == MODE_VIDEO;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        captionView.setText(caption);
    }

    /**
     * Hides the keyboard first, then pops the caption fragment off the back stack.
     */
    public void closeCaptionFragment() {
        KeyboardUtils.hideKeyboard(this);
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Closes the mission picker; with missions picked their terms come next.
     */
    public void closeFragment() {
        getSupportFragmentManager().popBackStack();
        if (!missions.isEmpty()) {
            showTerms();
        }
    }

    /**
     * Both getters return the same live list, not a copy, so edits made through either one change
     * the post's missions.
     */
    public List<ListItem> getSelectedMissions() {
        return missions;
    }

    public List<ListItem> getMissions() {
        return missions;
    }

    /**
     * A mention picked in the caption editor, kept for the Mentions rows of the post.
     */
    @Override
    public void onResult(Pair<String, String> result) {
        // The pair goes into a static list in PhotoStorage, so it is shared beyond this activity.
        PhotoStorage.getMentionPairs().add(result);
    }

    /**
     * Posts once the user is signed in (anonymous users get the login dialog) and online (offline,
     * the photo, its missions and caption are queued for PhotoFragment to post later).
     */
    public void postAfterSignIn() {
        ParseUser user = ParseUser.getCurrentUser();
        // The order matters: a user who is not signed in sees the login dialog even when offline.
        // The offline branch returns before posting is set, so a later tap can still post once the
        // device is online.
        if (user == null || ParseAnonymousUtils.isLinked(user)) {
            loginDialog.show();
            return;
        }
        if (!KeyboardUtils.isNetworkConnected(this)) {
            // Only a photo with a bitmap is queued. A video, or a photo that has not loaded, gets
            // only the warning.
            if (isPhotoMode() && bitmap != null) {
                PhotoStorage.savePostPhoto(this, bitmap);
                AppPreferences.addPendingPost(this, getMissionIds(), caption);
            }
            offlineDialog.show();
            return;
        }
        // Checked after the sign-in and network checks, so these dialogs still appear while a post
        // is running.
        if (posting) {
            return;
        }
        posting = true;
        if (facebookEnabled) {
            shareToFacebook();
        }
        // A photo is posted at once. A reposted video reuses its url, so no S3 key is passed and
        // nothing is deleted on failure. A device video is uploaded first.
        if (isPhotoMode()) {
            PhotoPoster poster = createPoster();
            poster.postPhotoToMissions(getMissionIds(), caption, null, new SharePostCallback(this, caption, missions));
        } else if (reposting) {
            postVideoWithUrl(null, mediaUri);
        } else {
            uploadVideo();
        }
    }

    private PhotoPoster createPoster() {
        PhotoPoster poster = new PhotoPoster(this);
        // A repost points at the original's files rather than uploading them again.
        poster.setImage(reposting && original != null ? null : bitmap);
        // Null unless this activity was started as a repost.
        poster.setOriginal(original);
        poster.setTwitterEnabled(twitterEnabled);
        return poster;
    }

    /**
     * Comma-joined object ids of the missions' owners, skipping missions with no owner. For
     * example, owners a, none and c give "a,c", and no missions give an empty string.
     */
    private String getMissionIds() {
        StringBuilder ids = new StringBuilder();
        for (ListItem mission : missions) {
            if (mission.getOwner() != null) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(mission.getOwner().getObjectId());
            }
        }
        return ids.toString();
    }

    private String localPath() {
        Uri uri = Uri.parse(mediaUri);
        return uri.getScheme() != null && uri.getPath() != null ? uri.getPath() : mediaUri;
    }

    /**
     * Uploads the device's video to the S3 bucket; UploadListener posts it once the upload is done.
     */
    private void uploadVideo() {
        AmazonS3Client s3Client = AwsClients.getS3Client(this);
        String bucket = getString(R.string.aws_s3_bucket);
        // The user's object id and the current time make the key unique per upload, for example
        // video_<id>_<millis>.mp4. getCurrentUser is not null here because postAfterSignIn has
        // already checked it.
        String key = "video_" + ParseUser.getCurrentUser().getObjectId() + "_" + System.currentTimeMillis() + ".mp4";
        // The public url is worked out before the upload starts and handed to UploadListener
        // together with the key, so the listener can post it or delete it.
        String url = s3Client.getResourceUrl(bucket, key);
        setProgress(0f);
        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(s3Client)
                .context(getApplicationContext())
                .build();
        // The PublicRead access is what makes the url readable by others once the video is posted.
        transferUtility.upload(bucket, key, new File(localPath()), new ObjectMetadata(),
                CannedAccessControlList.PublicRead, new UploadListener(this, key, url));
    }

    /**
     * Upload progress in percent.
     */
    public void setProgress(float percent) {
        // The cast drops the fraction, so 42.9 shows as 42. Each call also makes the bar visible.
        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadProgressBar.setProgress((int) percent);
    }

    /**
     * Hides the upload progress and plays the video, once.
     */
    public void showVideo() {
        // The upload bar is hidden on every call, even when the video is already playing.
        uploadProgressBar.setVisibility(View.GONE);
        if (!videoShown && mediaUri != null) {
            videoShown = true;
            videoView.setVisibility(View.VISIBLE);
            videoPlayer.play(this, mediaUri, new ProgressHideListener(this));
        }
    }

    /**
     * Posts the video at url; key is its S3 key when this post uploaded it, or null for a repost.
     */
    public void postVideoWithUrl(String key, String url) {
        // Only a post that uploaded its own video passes a key, so that a failure can remove the
        // uploaded file.
        ErrorCallback callback = key != null ? new ShareFailureCallback(this, key) : new ShareDefaultFailureCallback(this);
        createPoster().postPhotoToMissions(getMissionIds(), caption, url, callback);
    }

    /**
     * Outcome of a video post. When it failed, the video this post uploaded (videoKey) is deleted
     * from S3 again.
     */
    public void onUploadResult(ParseException e, String videoKey) {
        // Cleared first, on success and on failure alike, so a failed post can be tried again.
        posting = false;
        if (e == null) {
            notifyPhotoShared(missions.isEmpty() ? R.string.posted : R.string.success_post_mission);
        } else {
            if (videoKey != null) {
                // The S3 delete runs on the io scheduler, off the main thread, and the error
                // dialog is shown without waiting for it.
                rx.Observable.fromCallable(new VideoDeleteTask(this, getApplicationContext(), videoKey))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new ShareSubscriber(this));
            }
            new DialogHelper(this).showError(null, R.string.error_post_photo, true, false);
        }
    }

    /**
     * Shows the message, then HomeRedirectListener returns to HomeActivity.
     */
    public void notifyPhotoShared(int messageResId) {
        // The success dialog's listener leaves for HomeActivity, and prepareHomeIntent passes the
        // two flags along.
        progressBar.setVisibility(View.GONE);
        new DialogHelper(this, new HomeRedirectListener(this)).showSuccess(null, messageResId, false, false);
    }

    public void prepareHomeIntent(Intent intent) {
        intent.putExtra(EXTRA_FROM_BRIVIREN_TOOL, fromBrivirenTool);
        intent.putExtra(EXTRA_FROM_MISSION, fromMission);
    }

    /**
     * Saves the photo in the device's pictures; a failure offers a retry.
     */
    public void saveImage() {
        // A missing bitmap and a failed save both open the retry dialog.
        if (bitmap != null && StorageUtils.saveImage(this, bitmap)) {
            IntercomHelper.logSavePhoto();
            AnswersEvents.logSavedPhotos();
            new DialogHelper(this).showSuccess(null, R.string.saved, false, false);
        } else {
            saveDialog.show();
        }
    }

    /**
     * Saves the video in the device's videos: a file of the device is copied, a posted one
     * downloaded.
     */
    public void saveVideo() {
        if (mediaUri == null) {
            return;
        }
        // A url starting with "http" (https as well) is handed to DownloadManager. The success
        // dialog appears as soon as the download is queued, before it has finished.
        if (mediaUri.startsWith("http")) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaUri));
            // Saved in the public Movies folder under a name made unique by the current time. The
            // system shows a notification when the download completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "Briviren_" + System.currentTimeMillis() + ".mp4");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            new DialogHelper(this).showSuccess(null, R.string.saved, false, false);
        } else if (StorageUtils.saveVideo(this, localPath())) {
            new DialogHelper(this).showSuccess(null, R.string.saved, false, false);
        } else {
            new DialogHelper(this).showError(R.string.warning_insufficient_storage_title, R.string.warning_insufficient_storage_message, true, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and only in video mode, where it was
        // created.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }
}
