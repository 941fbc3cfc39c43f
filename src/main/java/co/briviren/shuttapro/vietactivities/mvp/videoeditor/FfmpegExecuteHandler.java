/*
 * Reacts to the end of the FFmpeg clip-cutting command the presenter starts. A failure reports an
 * error to the view and sets a flag. When onFinish runs, that flag makes it skip the rest;
 * otherwise it records the clip in the path cache and shows it.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

/* package */
class FfmpegExecuteHandler extends ExecuteBinaryResponseHandler {
    final VideoEditorPresenterImpl presenter;
    private boolean failed; // a failed cut is neither cached nor previewed

    FfmpegExecuteHandler(VideoEditorPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String message) {
        failed = true;
        presenter.view.showProcessingError();
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFinish() {
        if (failed) {
            return;
        }
        // Storing the key for this path and start time lets a later start() reuse the clip instead
        // of cutting it again.
        presenter.videoRepository.setCacheKey(presenter.videoPath, presenter.clipStart);
        presenter.view.showPreviewClip(presenter.videoRepository.getPath());
    }

    @Override
    public void onProgress(String s) {
    }
}
