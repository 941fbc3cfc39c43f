/*
 * Connects the seek arc to the tool activity. Progress changes become a video position and trigger
 * playback. Touching the arc raises the capture control's opacity to 1.0, and releasing it lowers
 * it to 0.4.
 */
package co.briviren.shuttapro.vietactivities;

import co.briviren.shuttapro.customview.SeekArc;
import co.briviren.shuttapro.helpers.VideoMetadataUtils;

class SeekArcListener implements SeekArc.OnSeekArcChangeListener {
    final BrivirenToolActivityBase activity;

    SeekArcListener(BrivirenToolActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int i, boolean fromTouch) {
        // The raw progress is stored even without a player. scaleLong derives the position from
        // the progress, the arc's maximum and the video duration.
        this.activity.seekProgress = i;
        if (this.activity.player != null) {
            this.activity.videoPosition = VideoMetadataUtils.scaleLong(i, this.activity.seekArc.getMax(), this.activity.videoDuration);
            this.activity.playIfReady();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
        this.activity.setCaptureAlpha(1.0F);
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        this.activity.setCaptureAlpha(0.4F);
    }
}
