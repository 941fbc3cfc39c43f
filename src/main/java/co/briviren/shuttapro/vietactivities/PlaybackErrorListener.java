/*
 * Hides the picker's video preview wrapper when the media player reports an error. Returning true
 * tells the player the error was handled.
 */
package co.briviren.shuttapro.vietactivities;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPickerFragment fragment;

    PlaybackErrorListener(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        fragment.videoWrapper.setVisibility(View.GONE);
        return true;
    }
}
