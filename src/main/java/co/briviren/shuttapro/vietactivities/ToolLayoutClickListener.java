/*
 * On click, detaches the inactive capture button's click handler. It then runs the shared
 * transition animation over two frame layouts together with the capture buttons, wheel and seek
 * arc.
 */
package co.briviren.shuttapro.vietactivities;

import android.view.View;
import android.widget.FrameLayout;

import co.briviren.shuttapro.helpers.VideoMetadataUtils;

class ToolLayoutClickListener implements View.OnClickListener {
    final BrivirenToolActivityBase activity;
    final FrameLayout firstLayout;
    final FrameLayout secondLayout;

    ToolLayoutClickListener(BrivirenToolActivityBase activity, FrameLayout firstLayout, FrameLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    public void onClick(View view) {
        // After this, taps on the inactive capture button trigger no handler until one is set
        // again.
        this.activity.captureButtonInactive.setOnClickListener(null);
        VideoMetadataUtils.animateTransition(firstLayout, this.activity.captureButtonInactive, this.activity.captureButton, this.activity.wheelView, this.secondLayout, this.activity.seekArc);
    }
}
