package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoader;
import co.briviren.shuttapro.vietactivities.base.data.stickers.StickerLoaderProxy;
import co.briviren.shuttapro.vietactivities.base.data.video.VideoPathCache;
import co.briviren.shuttalibrary.util.NullChecks;
import co.briviren.shuttalibrary.util.StorageUtils;

import g.a.a.a.b_2;
import g.a.a.j_2;
import g.a.a.k_2;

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
    private k_2 ffmpegTask;
    final VideoPathCache videoRepository;
    private j_2 ffmpeg;

    public VideoEditorPresenterImpl(VideoEditorView view, j_2 ffmpeg,
                                    String videoPath, long playerPosition, float deviceScale,
                                    VideoPathCache videoRepository,
                                    StickerLoaderProxy stickerRepository) {
        this.view = NullChecks.checkNotNull(view, "videoEditorView cannot be null!");
        this.ffmpeg = NullChecks.checkNotNull(ffmpeg, "FFmpeg cannot be null");
        this.videoPath = NullChecks.checkNotNull(videoPath, "videoPath cannot be null!");
        // clipStart is both the ffmpeg seek position and half of the cache key.
        this.clipStart = VideoMetadataUtils.formatDuration(playerPosition);
        this.clipDuration = 6f * deviceScale;
        this.videoRepository = NullChecks.checkNotNull(videoRepository, "videoRepository cannot be null!");
        this.stickerRepository = NullChecks.checkNotNull(stickerRepository, "animatedStickerRepository cannot be null!");

        // Called last, so the view receives a presenter with every field set.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Order: reuse the cached clip, else extract if storage allows, else report the video
        // missing.
        String previewPath = videoRepository.getCachedPath(videoPath, clipStart);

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
        // Cancel runs before ffmpeg is nulled, because cancelFfmpegTask skips everything when
        // ffmpeg is null.
        cancelFfmpegTask();

        view.hideProgress();

        // After this, showFfmpegStatus reports unsupported.
        ffmpeg = null;
    }

    private void extractPreviewClip() {
        // -y overwrites the output, -ss before -i seeks the input, -t keeps six seconds, and -c
        // copy copies streams without re-encoding.
        String cmd[] = new String[]{"-y", "-ss", clipStart, "-i", videoPath, "-t", "00:00:06", "-c", "copy", videoRepository.getPath()};

        try {
            ffmpegTask = ffmpeg.a(cmd, new FfmpegExecuteHandler(this));
        } catch(b_2 e) {
        }
    }

    private void cancelFfmpegTask() {
        if (ffmpeg != null && ffmpeg.a()) {
            // Cleared after cancelling, so a second call does not cancel the same task again.
            if (ffmpegTask != null) {
                ffmpegTask.a();
                ffmpegTask = null;
            }

            ffmpeg.c();
        }
    }

    @Override
    public void cancelProcessing() {
        cancelFfmpegTask();
    }

    @Override
    public void showFfmpegStatus() {
        if (ffmpeg == null || !ffmpeg.a()) {
            view.showFfmpegUnsupported();
        } else {
            view.showFfmpegSupported();
        }
    }

    @Override
    public void loadThumbnail(String id, StickerLoader.StickerSetCallback callback) {
        if (id != null) {
            stickerRepository.loadStickerSetsForReward(id, callback);
        } else {
            stickerRepository.loadAllStickerSets(new FrameListForwarder(this, callback));
        }
    }

    void appendStickers(List<StickerSetData> sets, StickerLoader.StickerSetCallback callback) {
        stickerRepository.loadDefaultStickerSets(new StickerAppender(this, sets, callback));
    }

    @Override
    public void loadStickers(List<String> packFrames, StickerLoader.FrameCallback callback) {
        stickerRepository.loadStickerFrames(packFrames, callback);
    }
}
