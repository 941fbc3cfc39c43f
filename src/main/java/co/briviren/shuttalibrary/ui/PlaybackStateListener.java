/*
 * Watches an ExoPlayer for one VideoPlayer play request and fires its ReadyCallback the first time
 * playback reaches the ready state.
 */
package co.briviren.shuttalibrary.ui;

import com.google.android.exoplayer2.Player;

class PlaybackStateListener implements Player.EventListener {

    final VideoPlayer owner;
    final VideoPlayer.ReadyCallback callback;

    PlaybackStateListener(final VideoPlayer owner, final VideoPlayer.ReadyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // notify the callback only once for a pending play request
        if (owner.playPending && playbackState == Player.STATE_READY) {
            // Clearing the owner's flag first means later READY states, such as those after
            // rebuffering or on each repeat-mode loop, don't fire the callback again.
            owner.playPending = false;
            if (callback != null) {
                callback.onReady();
            }
        }
    }
}
