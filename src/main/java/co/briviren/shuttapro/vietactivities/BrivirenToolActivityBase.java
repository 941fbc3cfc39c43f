/*
 * Hosts a video scrubbing tool. onCreate reads the video path, orientation and mode from the
 * intent, works out the frame rate and duration, and builds the views. The surface callbacks then
 * create the EditorSession once the surface exists, and release it when the surface is destroyed
 * while keeping the last position. The seek arc, wheel and capture button are enabled only while
 * the surface is ready. Position, seek progress and path are written to private preferences in
 * onStop, then read back and cleared in onResume.
 */
package co.briviren.shuttapro.vietactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.badges.BadgeHelper;
import co.briviren.shuttapro.customview.MyWheelView;
import co.briviren.shuttapro.customview.SeekArc;
import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttapro.editor.EditSettings;
import co.briviren.shuttapro.video.EditorSession;
import co.briviren.shuttapro.video.PlayerConfig;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.lang.ref.WeakReference;

public class BrivirenToolActivityBase extends AppCompatActivity implements SurfaceHolder.Callback,
        EditorSession.VideoPlayerCallback {
    String videoPath;
    String outputPath;
    int seekProgress;
    long videoPosition;
    /**
     * Set by loadDuration to 1000 times the value extractDuration returns; it stays 0 if that
     * lookup fails in onCreate.
     */
    long videoDuration;
    String videoOrientation;
    SeekArc seekArc;
    MyWheelView wheelView;
    ImageView captureButton;
    ImageView captureButtonInactive;
    EditorSession player;
    /**
     * Stays -1 until onCreate reads the intent, which falls back to 0 when the extra is absent.
     */
    private int videoMode = -1;
    /**
     * Gates both playIfReady and startSeekTask, so clearing it stops new apply and seek tasks from
     * starting.
     */
    boolean interactive = true;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private float videoFps;
    private WeakReference<Context> contextRef = new WeakReference<>(this);
    /**
     * Becomes true in surfaceCreated and drives updateControlsEnabled; it is never reset here.
     */
    private boolean surfaceReady = false;

    /**
     * Builds a session only when none exists. For example, a frame rate of 29.97 is rounded to 30
     * for the config. At position 0 playback starts directly, while a restored positive position
     * goes through playIfReady. A failure logs the error and returns before setupSeekArc, so the
     * arc gets no listener.
     */
    private void setupPlayer() {
        if (player == null) {
            PlayerConfig config = new PlayerConfig();
            try {
                config.setFrameRate(Math.round(videoFps));
                player = new EditorSession(new File(videoPath), surfaceHolder.getSurface(),
                        config);
                player.setCallback(this);
                player.prepare();

                if (player != null && player.isPrepared()) {
                    if (videoPosition == 0) {
                        player.play();
                    } else if (videoPosition > 0) {
                        playIfReady();
                    }
                }
            } catch (Exception e) {
                timber.log.Timber.e("surfaceCreated(): error setup player %s", Log.getStackTraceString(e));
                timber.log.Timber.d("surfaceCreated(): debug_restore error setup player %s",
                        e.getMessage());
                return;
            }
        }
        setupSeekArc();
    }

    /**
     * Reapplies seekProgress, which restoreState may have loaded, and attaches the listener that
     * turns arc moves into seeks.
     */
    private void setupSeekArc() {
        logScrollEvent();
        seekArc.setOnSeekArcChangeListener(new SeekArcListener(this));
        seekArc.setProgress(seekProgress);
    }

    final void shareCurrentVideo() {
        BadgeHelper.checkBadgeOne(this);
        BadgeHelper.checkBadgeThree(this);
        BadgeHelper.checkBadgeTwo(this);

        shareVideo(Uri.fromFile(new File(outputPath)));
    }

    /**
     * Keeps the position within 0 and videoDuration. With a duration of 10000, a position of -5
     * becomes 0 and 12000 becomes 10000.
     */
    final void clampPosition() {
        if (videoPosition < 0) {
            videoPosition = 0;
        }
        if (videoPosition > videoDuration) {
            videoPosition = videoDuration;
        }
    }

    /**
     * The keys match saveState, and a missing path keeps the current one. Clearing afterwards
     * means saved values are used by one resume only.
     */
    private void restoreState() {
        timber.log.Timber.d("restoreCurrentState(): debug_restore called");
        SharedPreferences saved = getSharedPreferences("BrivirenToolActivityState",
                Context.MODE_PRIVATE);
        seekProgress = saved.getInt("currentSeekBarProgress", 0);
        videoPosition = saved.getLong("currentVideoPosition", 0);
        videoPath = saved.getString("currentVideoPath", videoPath);
        clearState();
    }

    /**
     * apply() writes asynchronously, so onStop does not wait for the disk.
     */
    private void saveState() {
        timber.log.Timber.d("saveCurrentState(): debug_restore saveCurrentState called");
        SharedPreferences.Editor sharedPreferences = getSharedPreferences("BrivirenToolActivityState",
                Context.MODE_PRIVATE).edit();
        sharedPreferences.putInt("currentSeekBarProgress", seekProgress);
        sharedPreferences.putLong("currentVideoPosition", videoPosition);
        sharedPreferences.putString("currentVideoPath", videoPath);
        sharedPreferences.apply();
    }

    /**
     * The player is released before the processing task starts, so the task does not compete with
     * playback for the decoder.
     */
    final void finishEditing() {
        if (player != null) {
            player.release();
        }

        EditSettings settings = new EditSettings();
        new ProcessTask(this, settings).execute();
    }

    private void updateControlsEnabled() {
        wheelView.setEnabled(surfaceReady);
        seekArc.setEnabled(surfaceReady);
        captureButton.setEnabled(surfaceReady);
    }

    /**
     * Wipes the whole preferences file, not just the three keys.
     */
    private void clearState() {
        timber.log.Timber.d("clearState(): called debug_restore");
        SharedPreferences.Editor sharedPreferences = getSharedPreferences("BrivirenToolActivityState",
                Context.MODE_PRIVATE).edit();
        sharedPreferences.clear();
        sharedPreferences.apply();
    }

    /**
     * Also removes the fade animation that disableCaptureButton starts.
     */
    final void enableCaptureButton() {
        captureButton.setEnabled(true);
        captureButton.clearAnimation();
    }

    final void disableCaptureButton() {
        captureButton.setEnabled(false);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.capture_button_fade);
        captureButton.setAnimation(fadeInAnimation);
        captureButton.startAnimation(fadeInAnimation);
    }

    /**
     * The retriever is released in finally even when parsing fails. A NumberFormatException
     * reaches onCreate's catch and leaves the duration at 0. For example, "12" gives 12000.
     */
    private void loadDuration() {
        VideoMetadataUtils metadataHelper = new VideoMetadataUtils();
        metadataHelper.initMediaRetriever();
        try {
            videoDuration = 1000 * Long.valueOf(metadataHelper.extractDuration(videoPath, false));
        } finally {
            metadataHelper.releaseMediaRetriever();
        }
    }

    /**
     * The wheel gets a frame rate only when one was found. surfaceReady is still false at the
     * final call, so the controls start disabled until surfaceCreated.
     */
    private void initViews() {
        setContentView(R.layout.activity_briviren_tool);
        seekArc = findViewById(R.id.act_briviren_tool_seekArc);
        surfaceView = findViewById(R.id.act_briviren_tool_surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        captureButton = findViewById(R.id.act_briviren_tool_wheel_capture_button_active);
        captureButtonInactive = findViewById(R.id.act_briviren_tool_wheel_capture_button_inactive);

        FrameLayout captureButtonWrapper = findViewById(
                R.id.act_briviren_tool_wheel_capture_button_container);
        FrameLayout backgroundView = findViewById(R.id.act_briviren_tool_wheel_background_bar);
        captureButtonInactive.setOnClickListener(
                new ToolLayoutClickListener(this, captureButtonWrapper, backgroundView));

        wheelView = findViewById(R.id.act_briviren_tool_imageView_wheel);
        if (videoFps > 0) {
            wheelView.setFrameRate(videoFps);
        }

        captureButton.setOnClickListener(new ActivityClickListener(this));

        updateControlsEnabled();
    }

    public EditorSession getPlayer() {
        return player;
    }

    /**
     * The intent flag decides whether HomeActivity is told the tool came from a video-taken event,
     * and whether the slide transition plays; without an intent only the default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        timber.log.Timber.d("onBackPressed(): called");
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("co.briviren.shuttapro.vietactivities.from_video_taken_event",
                    false)) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("co.briviren.shuttapro.vietactivities.from_briviren_tool", true);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("co.briviren.shuttapro.vietactivities.from_briviren_tool", false);
                startActivity(intent);
                finish();
            }
        }
        super.onBackPressed();
    }

    /**
     * The orientation is requested before super.onCreate, and on API 18 the window is forced out
     * of fullscreen. clearState drops anything an earlier instance saved. A metadata failure is
     * only logged, so the views are still built with a frame rate and duration of 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        KeyboardUtils.hideKeyboard(this);
        clearState();

        try {
            timber.log.Timber.d("onCreate(): getPaths debug_restore");
            videoPath = getIntent().getStringExtra("co.briviren.shuttapro.vietactivities.video_path");
            videoOrientation = getIntent().getStringExtra("co.briviren.shuttapro.vietactivities.video_orientation");
            videoMode = getIntent().getIntExtra("co.briviren.shuttapro.vietactivities.video_mode", 0);

            videoFps = VideoMetadataUtils.getVideoFps(videoPath);
            loadDuration();
        } catch (Exception e) {
            timber.log.Timber.d("onCreate(): exception debug_restore %s", e.getMessage());
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        timber.log.Timber.d("onResume(): debug_restore");
        restoreState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        timber.log.Timber.d("onStop(): called debug_restore");
        saveState();
    }

    public MyWheelView getWheelView() {
        return wheelView;
    }

    public boolean isInteractive() {
        return interactive;
    }

    protected void logScrollEvent() {
        Answers.getInstance()
                .logCustom(new CustomEvent("Video Scroll")
                        .putCustomAttribute("Custom String",
                                "My String")
                        .putCustomAttribute("Custom Number", 25));
    }

    /**
     * Runs ApplyTask only for an interactive, non-null, prepared player; otherwise the call does
     * nothing.
     */
    public void playIfReady() {
        if (interactive && player != null && player.isPrepared()) {
            new ApplyTask(this).execute();
        }
    }

    /**
     * Controls are enabled before the player is set up, so they are on even if setup fails.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        updateControlsEnabled();
        setupPlayer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * The position is copied only when it is above 0, so a reset player does not overwrite a
     * restored position. Nulling the field lets the next surfaceCreated build a fresh session.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null && player.getCurrentPosition() > 0) {
            videoPosition = player.getCurrentPosition();
        }

        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Uses the same guard as playIfReady before starting a SeekTask.
     */
    public void startSeekTask() {
        if (interactive && player != null && player.isPrepared()) {
            new SeekTask(this).execute();
        }
    }

    /**
     * The result is kept in seekProgress so that saveState stores what the arc shows.
     */
    public void updateSeekProgress() {
        seekProgress = VideoMetadataUtils.scaleInt(videoPosition, seekArc.getMax(), videoDuration);
        seekArc.setProgress(seekProgress);
    }

    /**
     * The mission flag is passed as false when there is no intent.
     */
    private void startShareActivity(String path, String title) {
        Intent intent = ShareActivity.createImageIntent(this, path, title, getIntent() != null && getIntent().getBooleanExtra("co.briviren.shuttapro.vietactivities.from_mission", false), true);
        startActivity(intent);
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    void setCaptureAlpha(float v) {
        captureButton.setAlpha(v);
    }

    /**
     * A null Throwable selects the seek-problem message. Missing codec or color format values are
     * replaced by placeholder text. Any exception here is only printed, so the caller never sees
     * it.
     */
    public void logCodecError(Throwable e) {
        try {
            String codecName = player.getCodecName();
            if (codecName == null) {
                codecName = "Unable to find an appropriate codec";
            }

            String colorFormat = player.getColorFormat();
            if (colorFormat == null) {
                colorFormat = "no appropriate color format";
            }

            if (e != null) {
                timber.log.Timber.e("startEdit(): ERROR_CAPTURING_FRAME:\n - codecInfo: %s\n - colorFormat: %s\n - error: %s\n", codecName, colorFormat, Log.getStackTraceString(e));
            } else {
                timber.log.Timber.e("startEdit(): DEVICE_THAT_HAS_PROBLEM_SEEKING_TO_PREVIOUS_SYNC:\n - codecInfo: %s\n - colorFormat: %s\n", codecName, colorFormat);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void shareVideo(Uri fileUri) {
        String message = getShareMessage();
        startShareActivity(fileUri.toString(), message);
    }

    private String getShareMessage() {
        return null;
    }
}
