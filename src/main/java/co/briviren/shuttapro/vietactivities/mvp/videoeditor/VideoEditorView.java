/*
 * Callbacks the presenter uses to drive the editor screen: showing the cut clip, reporting a
 * missing video, processing errors and FFmpeg status, and hiding progress.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import co.briviren.shuttapro.vietactivities.base.ResultCallback;

/**
 * Interface for the video editor activity.
 */
public interface VideoEditorView extends ResultCallback<VideoEditorPresenter> {

    /**
     * Receives the path cache's output path, for a new cut and for a cached one.
     */
    void showPreviewClip(String outputPath);

    void showVideoMissing();

    void showProcessingError();

    void showFfmpegSupported();

    void showFfmpegUnsupported();

    void hideProgress();
}
