/*
 * Starts the picker's preview once the media player is prepared, first setting both channels to
 * zero volume so it plays silently.
 */
package co.briviren.shuttapro.vietactivities;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPickerFragment fragment;

    PlaybackPreparedListener(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0f, 0.0f);
        fragment.videoView.start();
    }
}
