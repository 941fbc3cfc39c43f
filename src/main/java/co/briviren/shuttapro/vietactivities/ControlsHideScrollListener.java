/*
 * Hides the picker fragment's video preview wrapper while its list scrolls. When the list's
 * scrollY differs from the scroll delta, a visible wrapper is set to GONE; this listener never
 * shows it again.
 */
package co.briviren.shuttapro.vietactivities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ControlsHideScrollListener extends RecyclerView.OnScrollListener {
    final MediaPickerFragment fragment;

    ControlsHideScrollListener(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getScrollY() != dy) {
            if (fragment.videoWrapper.getVisibility() == View.VISIBLE) {
                fragment.videoWrapper.setVisibility(View.GONE);
            }
        }
    }
}
