package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoEditorActivityBase activity;

    PlayerPreparedListener(VideoEditorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The preview loops with no sound until playback is stopped.
        mp.setLooping(true);
        mp.setVolume(0f, 0f);
        activity.videoView.start();

        // Video coordinates are read once the view has been laid out.
        activity.waitForVideoLayout();
    }
}
