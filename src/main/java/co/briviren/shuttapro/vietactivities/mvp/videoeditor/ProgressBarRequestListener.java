/*
 * Glide request listener that links an image load to a progress bar held for the activity, so the
 * spinner disappears once the image arrives.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

/* package */
class ProgressBarRequestListener implements RequestListener {
    /**
     * Hides the given progress bar once onResourceReady runs; onLoadFailed only logs.
     */
    final VideoEditorActivityBase activity;
    final ProgressBar progressBar;

    ProgressBarRequestListener(VideoEditorActivityBase activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Timber.e("onLoadFailed(): GlideException %s", exception.getMessage());
        // Returning false lets Glide go on with its default failure handling, because the listener
        // has not consumed the event.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // GONE removes the bar from layout entirely, unlike INVISIBLE, so the loaded image can
        // take its space.
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to deliver the resource to its target as usual; this
        // listener only watches.
        return false;
    }
}
