/*
 * Wraps an ExoPlayer bound to a PlayerView with its on-screen controls hidden, and plays a URL in
 * an endless loop. Each play() call replaces the previous media and ready listener and sets
 * playPending. PlaybackStateListener clears that flag on the first READY state and fires the
 * caller's ReadyCallback once. After release() the player can't be used again.
 */
package co.briviren.shuttalibrary.ui;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class VideoPlayer {

    public interface ReadyCallback {
        void onReady();
    }

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private PlaybackStateListener playbackStateListener;

    // Shared with PlaybackStateListener; it is true from play() until the first READY state of
    // that media.
    boolean playPending;

    public VideoPlayer(final Context context, final PlayerView playerView) {

        this.playerView = playerView;

        final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        final com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        // Adaptive track selection lets the player pick a stream quality from the bandwidth the
        // meter measures.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        this.playerView.setPlayer(player);
        // With the controller hidden, playback is driven only through this class.
        this.playerView.setUseController(false);
    }

    public void stop() {
        // Halts playback; play() can load new media into the same player afterwards.
        player.stop();
    }

    public void play(final Context context, String playUrl, final ReadyCallback readyCallback) {
        final com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context,
            Util.getUserAgent(context, "ExampleApp"), null);
        final com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory builder = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
        // Progressive sources fit single-file media reached by URL, not adaptive streaming
        // manifests.
        final com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = builder.createMediaSource(Uri.parse(playUrl));
        if (playbackStateListener != null) {
            // The old listener is removed first so that a previous request's callback can't fire
            // for the new media.
            player.removeListener(playbackStateListener);
        }
        // Armed for this request; the listener attached below clears it on the first READY state.
        playPending = true;
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        // Repeat-one loops the item forever, yet the callback fires only once because playPending
        // gets cleared.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playbackStateListener = new PlaybackStateListener(this, readyCallback);
        player.addListener(playbackStateListener);
    }

    public void release() {
        // The player can't be reused after this; a new VideoPlayer is needed.
        player.release();
    }
}
