/*
 * One-shot layout listener that waits for the container's first layout pass and then simulates a
 * click on its second child.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/* package */
class LayoutClickListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoEditorActivityBase activity;
    final ViewGroup container;

    LayoutClickListener(VideoEditorActivityBase activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes from repeating the click.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Index 1 is the second child, so the container must already hold at least two children by
        // now.
        container.getChildAt(1).callOnClick();
    }
}
