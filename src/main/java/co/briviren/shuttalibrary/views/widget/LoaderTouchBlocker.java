/*
 * Touch listener for the loader's blur view that consumes every touch, so views beneath it get
 * none.
 */
package co.briviren.shuttalibrary.views.widget;

import android.view.MotionEvent;
import android.view.View;

class LoaderTouchBlocker implements View.OnTouchListener {

    final LoaderOverlay loader;

    LoaderTouchBlocker(LoaderOverlay loader) {
        this.loader = loader;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
