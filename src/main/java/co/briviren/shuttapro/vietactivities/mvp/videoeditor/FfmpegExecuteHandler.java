package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import g.a.a.d_2;

/* package */
class FfmpegExecuteHandler extends d_2 {
    final VideoEditorPresenterImpl presenter;

    FfmpegExecuteHandler(VideoEditorPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void a(String message) {
        // Any failure message is reported as a processing error; its text is dropped.
        presenter.view.showProcessingError();
    }

    @Override
    public void b(String message) {
    }

    @Override
    public void a() {
        // Recording videoPath and clipStart first lets a later start() find this clip and skip
        // extraction.
        presenter.videoRepository.setCacheKey(presenter.videoPath, presenter.clipStart);
        presenter.view.showPreviewClip(presenter.videoRepository.getPath());
    }

    @Override
    public void c(String s) {
    }
}
