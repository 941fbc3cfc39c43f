package co.briviren.shuttalibrary.ui;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import d.c.a.a.J;
import d.c.a.a.k.A;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class VideoPlayer {

    public interface ReadyCallback {
        void onReady();
    }

    private SimpleExoPlayerView playerView;
    private J player;

    // Set by play() and cleared by the listener on the first report of state 3.
    boolean playPending;

    public VideoPlayer(final Context context, final SimpleExoPlayerView playerView) {

        this.playerView = playerView;

        final d.c.a.a.j.l_2 bandwidthMeter = new d.c.a.a.j.l_2();
        final d.c.a.a.i.a_2.a_3 videoTrackSelectionFactory = new d.c.a.a.i.a_2.a_3(bandwidthMeter);
        final d.c.a.a.i.d_2 trackSelector = new d.c.a.a.i.d_2(videoTrackSelectionFactory);
        player = d.c.a.a.j_2.a(context, trackSelector);

        this.playerView.setPlayer(player);
        // No on-screen playback controls are shown.
        this.playerView.setUseController(false);
    }

    public void stop() {
        player.stop();
    }

    public void play(final Context context, String playUrl, final ReadyCallback readyCallback) {
        final d.c.a.a.j.n_2 dataSourceFactory = new d.c.a.a.j.n_2(context,
            A.a(context, "ExampleApp"), null);
        final d.c.a.a.g.g_2.a_2 builder = new d.c.a.a.g.g_2.a_2(dataSourceFactory);
        final d.c.a.a.g.g_2 videoSource = builder.a(Uri.parse(playUrl));
        // Set before the source is handed to the player, so an early state report is not missed.
        playPending = true;
        player.a(videoSource);
        player.b(true);
        player.a(1);
        player.a(new PlaybackStateListener(this, readyCallback));
    }

    public void release() {
        player.a();
    }
}
