/*
 * Infers soft keyboard visibility from height changes of SearchFragment's content view on each
 * global layout and reports them to its pageObserver.
 */
package co.briviren.shuttapro.fragments;

import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchFragment fragment;

    KeyboardVisibilityListener(SearchFragment fragment1) {
        fragment = fragment1;
    }

    /**
     * Height from the previous layout; 0 means none was seen yet, so the first call only records
     * it. Example: 1800 then 1100 reports shown, 1100 then 1800 reports hidden, and equal heights
     * report nothing.
     */
    int lastHeight;

    @Override
    public void onGlobalLayout() {
        final int height = fragment.contentView.getHeight();
        if (lastHeight != 0) {
            if (lastHeight > height) {
                // Height decreased: keyboard was shown
                fragment.pageObserver.onKeyboardShown();
            } else if (lastHeight < height) {
                // Height increased: keyboard was hidden
                fragment.pageObserver.onKeyboardHidden();
            }
        }
        lastHeight = height;
    }
}
