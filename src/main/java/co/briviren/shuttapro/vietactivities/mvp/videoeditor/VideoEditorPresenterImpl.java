/*
 * Coordinates the video editor: it cuts a short preview clip from the source video with FFmpeg and
 * loads sticker sets and frames for the view. start() first asks the path cache for a clip keyed
 * by video path and start time. It cuts a new clip only when storage allows, and otherwise reports
 * the video missing. The FFmpeg result comes back through FfmpegExecuteHandler, which reads the
 * package-visible fields. stop() cancels any running command and drops the FFmpeg reference, after
 * which showFfmpegStatus reports unsupported.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoaderProxy;
import co.briviren.shuttapro.vietactivities.base.data.video.VideoPathCache;
import co.briviren.shuttalibrary.util.NullChecks;
import co.briviren.shuttalibrary.util.StorageUtils;

import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;
import nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.util.List;

/**
 * Presenter for the video editor.
 */
public class VideoEditorPresenterImpl implements VideoEditorPresenter {
    private final float clipDuration;
    final String videoPath;
    final String clipStart;
    private final StickerLoaderProxy stickerRepository;
    final VideoEditorView view;
    private FFtask ffmpegTask;
    final VideoPathCache videoRepository;
    private FFmpeg ffmpeg;

    public VideoEditorPresenterImpl(VideoEditorView view, FFmpeg ffmpeg,
                                    String videoPath, long playerPosition, float deviceScale,
                                    VideoPathCache videoRepository,
                                    StickerLoaderProxy stickerRepository) {
        this.view = NullChecks.requireNonNull(view, "videoEditorView cannot be null!");
        this.ffmpeg = NullChecks.requireNonNull(ffmpeg, "FFmpeg cannot be null");
        this.videoPath = NullChecks.requireNonNull(videoPath, "videoPath cannot be null!");
        // The player position is formatted by VideoMetadataUtils; the same text is the -ss seek
        // point and half of the cache key.
        this.clipStart = VideoMetadataUtils.formatDuration(playerPosition);
        // Scales a base of 6 by the device factor, e.g. deviceScale 1.5 gives 9.0.
        this.clipDuration = 6f * deviceScale;
        this.videoRepository = NullChecks.requireNonNull(videoRepository, "videoRepository cannot be null!");
        this.stickerRepository = NullChecks.requireNonNull(stickerRepository, "animatedStickerRepository cannot be null!");

        // Hands this presenter back to the view once every field is set, so the view may call it
        // right away.
        this.view.onResult(this);
    }

    @Override
    public void start() {
        String previewPath = videoRepository.getCachedPath(videoPath, clipStart);

        // A non-null cached path means a clip for this video and start time already exists, so no
        // FFmpeg run is needed.
        if (previewPath != null) {
            view.showPreviewClip(videoRepository.getPath());
        } else if (StorageUtils.hasSpaceFor(videoPath)) {
            extractPreviewClip();
        } else {
            view.showVideoMissing();
        }
    }

    @Override
    public void stop() {
        cancelFfmpegTask();

        view.hideProgress();

        // Cleared after cancelling, so later status checks and cancels treat FFmpeg as absent.
        ffmpeg = null;
    }

    private void extractPreviewClip() {
        // -y overwrites the output, -ss before -i seeks the input to clipStart, -t keeps six
        // seconds, and -c copy copies streams without re-encoding, writing to the path later
        // shown.
        String cmd[] = new String[]{"-y", "-ss", clipStart, "-i", videoPath, "-t", "00:00:06", "-c", "copy", videoRepository.getPath()};

        try {
            // The returned task is kept so cancelFfmpegTask can send it a quit signal.
            ffmpegTask = ffmpeg.execute(cmd, new FfmpegExecuteHandler(this));
        } catch(FFmpegCommandAlreadyRunningException e) {
        }
    }

    private void cancelFfmpegTask() {
        // Acts only while a command runs; once stop() nulls ffmpeg, further calls do nothing.
        if (ffmpeg != null && ffmpeg.isCommandRunning()) {
            if (ffmpegTask != null) {
                ffmpegTask.sendQuitSignal();
                // Cleared so a later cancel does not signal the same task again.
                ffmpegTask = null;
            }

            ffmpeg.killRunningProcesses();
        }
    }

    @Override
    public void cancelProcessing() {
        cancelFfmpegTask();
    }

    @Override
    public void showFfmpegStatus() {
        // A null reference (after stop) or an idle FFmpeg both lead to the unsupported message.
        if (ffmpeg == null || !ffmpeg.isCommandRunning()) {
            view.showFfmpegUnsupported();
        } else {
            view.showFfmpegSupported();
        }
    }

    @Override
    public void loadThumbnail(String id, StickerLoader.StickerSetCallback callback) {
        // With a reward id, only that reward's sets load and go straight to the callback; with
        // null, all sets load and then pass through FrameListForwarder and StickerAppender so the
        // defaults get appended.
        if (id != null) {
            stickerRepository.loadStickerSetsForReward(id, callback);
        } else {
            stickerRepository.loadAllStickerSets(new FrameListForwarder(this, callback));
        }
    }

    void appendStickers(List<StickerSetData> sets, StickerLoader.StickerSetCallback callback) {
        // sets comes from loadAllStickerSets; StickerAppender adds the default sets to it before
        // calling back.
        stickerRepository.loadDefaultStickerSets(new StickerAppender(this, sets, callback));
    }

    @Override
    public void loadStickers(List<String> packFrames, StickerLoader.FrameCallback callback) {
        stickerRepository.loadStickerFrames(packFrames, callback);
    }
}
