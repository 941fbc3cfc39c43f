package co.briviren.shuttapro.activities;

import android.graphics.Bitmap;
import android.view.View;

import co.briviren.shuttapro.R;

import co.briviren.shuttalibrary.ui.DialogHelper;

/**
 * Handles the outcome of loading the shared photo; both handlers return false.
 */
final class BitmapLoadListener implements d.a.a.g.d_2<Bitmap> {
    final ShareActivity activity;

    BitmapLoadListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(d.a.a.c.b.z e, Object model, d.a.a.g.a.h_2<Bitmap> target, boolean isFirstResource) {
        // On failure only the error dialog is shown; the progress bar stays visible.
        new DialogHelper(activity).showError(
                null,
                R.string.load_photo_fail,
                true,
                true
        );
        return false;
    }

    @Override
    public boolean a(Bitmap resource, Object model, d.a.a.g.a.h_2<Bitmap> target, d.a.a.c.a_2 dataSource, boolean isFirstResource) {
        // Keeps a mutable copy (true flag), so the activity can draw on it without altering the
        // loaded resource.
        activity.bitmap = resource.copy(resource.getConfig(), true);
        activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
