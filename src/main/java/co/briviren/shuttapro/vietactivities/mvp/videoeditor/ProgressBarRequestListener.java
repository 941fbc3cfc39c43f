package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.View;
import android.widget.ProgressBar;

import d.a.a.c.a_2;
import d.a.a.c.b.z;
import d.a.a.g.a.h_2;
import d.a.a.g.d_2;

import n.a.b_2;

/* package */
class ProgressBarRequestListener implements d_2 {
    /**
     * Hides the given progress bar once the second a overload runs; the first only logs.
     */
    final VideoEditorActivityBase activity;
    final ProgressBar progressBar;

    ProgressBarRequestListener(VideoEditorActivityBase activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(z exception, Object model, h_2 target, boolean isFirstResource) {
        // Logs only the exception message; the progress bar stays visible.
        b_2.b("onLoadFailed(): GlideException %s", exception.getMessage());
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
        // GONE frees the bar's layout space.
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
