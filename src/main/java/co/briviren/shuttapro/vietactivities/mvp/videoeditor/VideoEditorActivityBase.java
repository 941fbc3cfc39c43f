/*
 * Video editor screen that shows a muted, looping preview of the clip and a horizontal sticker
 * panel, whose item nearest the confirm button is the one picked. onCreate reads the clip path,
 * player position and fps from the intent, then builds the presenter with the shared trimmed-video
 * path cache and sticker loader proxy, and fills the panel through that presenter. The presenter
 * answers through the VideoEditorView methods here. Back presses go to the presenter, and only
 * showFfmpegUnsupported performs the default back action. The presenter is started on every resume
 * and stopped on destroy.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.views.widget.LoaderOverlay;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttalibrary.views.widget.VideoLoaderView;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.customview.MyHorizontalScrollView;
import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoaderProxy;
import co.briviren.shuttapro.vietactivities.base.data.stickers.noop.NoOpStickerLoader;
import co.briviren.shuttapro.vietactivities.base.data.stickers.remote.GlideStickerLoader;
import co.briviren.shuttapro.vietactivities.base.data.video.VideoPathCache;
import co.briviren.shuttapro.vietactivities.base.data.video.local.TrimmedVideoPathSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VideoEditorActivityBase extends AppCompatActivity implements VideoEditorView {

    /**
     * Screen width in pixels; it sets the padding width and the visible range checked in
     * findClosestStickerIndex.
     */
    private int screenWidth;
    VideoView videoView;
    /**
     * On-screen position of the video view, filled in by VideoLayoutListener after layout.
     */
    int videoX, videoY;
    LoaderOverlay stickerPanelHelper;
    boolean scrollingToSticker; // Set while the panel scrolls to a tapped sticker.
    /**
     * Pixel size of a panel item; a child whose width equals it is a real sticker rather than a
     * padding view.
     */
    private int stickerItemSize;
    VideoEditorPresenter presenter;
    ProgressBar progressBar;
    private MyHorizontalScrollView stickerScrollView;
    private View stickerConfirmButton;
    private VideoLoaderView loadingOverlay;
    private BrivirenDialog confirmDialog;
    private StickerSetData selectedStickerSet;

    @Override
    public void onResult(VideoEditorPresenter presenter) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops playback when the screen leaves the foreground; nothing happens if the video is
        // not playing.
        stopVideoPlayback();
    }

    @Override
    public void onBackPressed() {
        // Default back handling is skipped here; it runs only through showFfmpegUnsupported.
        presenter.showFfmpegStatus();
    }

    public void stopVideoPlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void showFfmpegSupported() {
        // The dialog is built once and kept, and shown on every call.
        if (confirmDialog == null) {
            confirmDialog = new DialogHelper(this)
                    .buildWarningDialog(R.string.title_warning,
                            R.string.warning_confirm_cancel_processing_video,
                            new ConfirmCancelListener(this));
        }
        confirmDialog.show();
    }

    @Override
    public void showFfmpegUnsupported() {
        // Calls the superclass handler directly, because this class overrides onBackPressed to
        // defer to the presenter.
        super.onBackPressed();
    }

    @Override
    public void showVideoMissing() {
        new DialogHelper(this).showError(R.string.warning_insufficient_storage_title,
                R.string.warning_insufficient_storage_message, true, false);
    }

    @Override
    public void showProcessingError() {
        new DialogHelper(this).showError(null, R.string
                .error_trimming_video, true, true);
    }

    @Override
    public void showPreviewClip(String path) {
        // The listener is attached after the path; once preparation finishes, it starts the muted,
        // looping preview and waits for layout.
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
    }

    @Override
    public void hideProgress() {
        videoView.setVisibility(View.VISIBLE);
        if (loadingOverlay != null && loadingOverlay.isShown()) {
            loadingOverlay.fadeOut();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_editor);

        videoView = (VideoView) findViewById(R.id.act_video_editor_video_view);
        // Places the video surface as a media overlay above other surface views in the window.
        videoView.setZOrderMediaOverlay(true);

        nl.bravobit.ffmpeg.FFmpeg ffmpeg = nl.bravobit.ffmpeg.FFmpeg.getInstance(this);
        // Only reports a lack of support with an error dialog; creation continues either way.
        checkFfmpegSupported(ffmpeg);
        String videoPath = getIntent().getStringExtra("co.briviren.shuttapro.vietactivities.video_path");
        long playerPosition = getIntent().getLongExtra("co.briviren.shuttapro.vietactivities.current_player_position", 0L);
        // Shared singletons: only the first call in the process builds them, and those that take a
        // context keep the application context rather than this activity.
        VideoPathCache cache = VideoPathCache.getInstance(TrimmedVideoPathSource.getInstance(this));
        StickerLoaderProxy loaderProxy =
                StickerLoaderProxy.getInstance(
                        GlideStickerLoader.getInstance(this),
                        NoOpStickerLoader.getInstance(this));
        // When an extra is absent, fps falls back to 30 and the position to 0, and a missing path
        // extra yields null.
        float videoFps = getIntent().getFloatExtra("co.briviren.shuttapro.vietactivities.video_fps", 30f);
        // Must exist before setupStickerPanel, which calls into the presenter.
        presenter = new VideoEditorPresenterImpl(this, ffmpeg, videoPath,
                playerPosition, videoFps, cache, loaderProxy);

        screenWidth = KeyboardUtils.getScreenWidth((Context) this);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.act_video_editor_video_root);
        // Created before setupStickerPanel, which shows it while the sets load; StickerSetListener
        // hides it again.
        stickerPanelHelper = new LoaderOverlay(this, rootView, screenWidth, null);
        loadingOverlay = new VideoLoaderView(this, rootView);

        progressBar = (ProgressBar) findViewById(R.id.act_video_editor_progress_bar);
        stickerScrollView = (MyHorizontalScrollView) findViewById(R.id.act_video_editor_sticker_panel);
        ViewGroup stickerContainer = (ViewGroup) findViewById(R.id.act_video_editor_sticker_panel_list);
        // Read before the panel is built, because the padding views and findClosestStickerIndex
        // rely on it.
        stickerItemSize = getResources().getDimensionPixelSize(R.dimen.panel_item_size);
        setupStickerPanel(stickerContainer);
        stickerConfirmButton = findViewById(R.id.act_video_editor_sticker_confirm_button);
        setupConfirmButton();
    }

    final void waitForVideoLayout() {
        // The listener removes itself after the first layout, so the position is recorded once per
        // call.
        ViewTreeObserver observer = videoView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new VideoLayoutListener(this));
    }

    final void onVideoLayoutReady() {
        // Called once the video view has been laid out.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped only here, while start runs on every resume.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    private void setupStickerPanel(ViewGroup stickerContainer) {
        stickerPanelHelper.show();
        // The result arrives in StickerSetListener, which fills stickerContainer.
        presenter.loadThumbnail(null, new StickerSetListener(this, stickerContainer));
    }

    /**
     * Requires an empty container, because each newly inflated item is looked up at index
     * setPosition and an earlier child would shift every lookup. Each set needs at least one file
     * URL, whose image becomes the item's thumbnail. Inside an item, child 0 is the image and
     * child 1 is its progress bar.
     */
    final void addStickersToPanel(ViewGroup stickerContainer, List<StickerSetData> stickerSetDataList) {
        timber.log.Timber.d("addStickersToPanel(): DEBUG_GLIDE_DOWNLOAD panel size: %d -- stickerSetDataList.size(): %d",
                stickerContainer.getChildCount(), stickerSetDataList.size());
        for (int setPosition = 0; setPosition < stickerSetDataList.size(); setPosition++) {
            View.inflate(this, R.layout.animated_sticker_panel_item, stickerContainer);
            ViewGroup container = (ViewGroup) stickerContainer.getChildAt(setPosition);
            ImageView itemImageView = (ImageView) container.getChildAt(0);
            ProgressBar progressBar = (ProgressBar) container.getChildAt(1);

            loadStickerImage(stickerSetDataList.get(setPosition).getFileUrlList().get(0), itemImageView, progressBar);
        }
    }

    private void checkFfmpegSupported(nl.bravobit.ffmpeg.FFmpeg ffmpeg) {
        if (!ffmpeg.isSupported()) {
            new DialogHelper(this).showError(null, R.string
                    .error_ffmpeg_not_supported, true, true);
        }
    }

    final void setupStickerPanelScroll(ViewGroup stickerContainer) {
        stickerScrollView.setOnScrollChangedListener(new ScrollListener(this, stickerContainer));

        ViewTreeObserver observer = stickerContainer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutClickListener(this, stickerContainer));
    }

    /**
     * Returns the child index, counting the left padding view as 0, of the visible sticker whose
     * center is nearest the confirm button's center. Distances are used as SparseIntArray keys,
     * which stay sorted, so valueAt(0) holds the nearest one; on equal distances, the later child
     * replaces the earlier. For example, a confirm center of 540 and sticker centers of 300, 500
     * and 700 give distances of 240, 40 and 160, so the child at 500 wins. At least one sticker
     * center must lie within the screen.
     */
    final int findClosestStickerIndex(ViewGroup stickerContainer) {
        final int confirmCenter = KeyboardUtils.getCenterXOnScreen(stickerConfirmButton);
        SparseIntArray closestToConfirmArray = new SparseIntArray();
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            // Only loop through actual sticker views.
            if (stickerContainer.getChildAt(i).getWidth() == stickerItemSize) {
                int childCenter = KeyboardUtils.getCenterXOnScreen(stickerContainer.getChildAt(i));
                if (childCenter >= 0 && childCenter <= screenWidth) {
                    closestToConfirmArray.put(Math.abs(confirmCenter - childCenter), i);
                }
                // End early if past the screen width.
                if (childCenter > screenWidth) break;
            }
        }
        return closestToConfirmArray.valueAt(0);
    }

    void addPaddingViews(ViewGroup stickerContainer) {
        // Gives the first and last stickers half a screen of scroll room beyond them; on a
        // 1080-pixel screen, each placeholder is 540 pixels wide by stickerItemSize high. After
        // this step, sticker k sits at child k + 1.
        int paddingWidth = screenWidth / 2;
        int paddingHeight = stickerItemSize;
        View leftPlaceholder = new View(this);
        leftPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(paddingWidth, paddingHeight));
        View rightPlaceholder = new View(this);
        rightPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(paddingWidth, paddingHeight));
        stickerContainer.addView(leftPlaceholder, 0);
        stickerContainer.addView(rightPlaceholder);
    }

    final void setStickerClickListeners(ViewGroup stickerContainer, List<StickerSetData> stickerSetDataList) {
        // Starts at 1 and stops before the last child to skip the two padding views, so it must
        // run after addPaddingViews. The index passed is the child index, which is one more than
        // the set's position in the list.
        for (int i = 1; i < stickerContainer.getChildCount() - 1; i++) {
            stickerContainer.getChildAt(i).setOnClickListener(
                    new ThumbnailClickListener(this, stickerSetDataList, i));
        }
    }

    private void setupConfirmButton() {
        stickerConfirmButton.setOnClickListener(new EmptyClickListener(this));
    }

    private void loadStickerImage(String url, ImageView itemImageView, ProgressBar progressBar) {
        // No image request is started once the activity is finishing.
        if (!isFinishing()) {
            com.bumptech.glide.RequestBuilder requestManager = com.bumptech.glide.Glide.with(this).load(url);
            requestManager.apply(new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            requestManager.listener(new ProgressBarRequestListener(this, progressBar));
            requestManager.into(itemImageView);
        }
    }

    void loadStickerSet(StickerSetData stickerSetData) {
        // Shows the shared progress bar, then asks the presenter for the set's frame list and
        // hands the results to a BitmapLoadCallback.
        progressBar.setVisibility(View.VISIBLE);
        presenter.loadStickers(stickerSetData.getFrameList(), new BitmapLoadCallback(this));
        selectedStickerSet = stickerSetData;
    }

    void scrollToView(View targetView) {
        scrollingToSticker = true;
        int offset = 0;
        final int confirmCenter = KeyboardUtils.getCenterXOnScreen(stickerConfirmButton);
        final int targetCenter = KeyboardUtils.getCenterXOnScreen(targetView);
        // The signed offset works out to targetCenter minus confirmCenter. For example, a confirm
        // center of 540 and a target center of 300 give -240, scrolling left by 240 so the
        // target's center lines up with the button's; a target at 700 gives +160.
        offset = Math.abs(confirmCenter - targetCenter);
        // If target is to the left of the confirm button, then the offset is negative.
        if (confirmCenter > targetCenter) {
            offset = 0 - offset;
        }
        stickerScrollView.smoothScrollBy(offset, 0);
    }
}
