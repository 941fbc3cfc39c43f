/*
 * Passes the player's ready callback to the fragment's showVideo, which hides the spinner and
 * reveals the video.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttalibrary.ui.VideoPlayer;

class VideoReadyListener implements VideoPlayer.ReadyCallback {
    final VideoDetailFragment fragment;

    VideoReadyListener(VideoDetailFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onReady() {
        this.fragment.showVideo();
    }
}
