/*
 * Plays a video on the detail screen. When online, onResume shows the still image through Glide
 * and starts the player. VideoReadyListener then calls showVideo, which fades the still out and
 * reveals the player. onStop stops playback and resets the views, so the next resume starts again
 * from the still and spinner. A gesture detector on the player view maps single taps to the menu
 * and double taps to liking.
 */
package co.briviren.shuttapro.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttalibrary.fade.Fades;
import co.briviren.shuttalibrary.fade.ViewActions;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.ui.VideoPlayer;

import com.google.android.exoplayer2.ui.PlayerView;

public class VideoDetailFragment extends PhotoDetailFragment implements View.OnClickListener {
    private ImageView imageView;
    private PlayerView videoView;
    private VideoPlayer videoPlayer;

    /**
     * The views are reset before play, so the spinner and still stay up until the player reports
     * ready.
     */
    private void loadVideo(String url) {
        resetViews();
        this.videoPlayer.play(getContext(), url, new VideoReadyListener(this));
    }

    final void showVideo() {
        this.progressBar.setVisibility(View.GONE);
        ViewActions.apply(this.imageView, Fades.fadeOut);
        this.videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the same filter value that onResume plays, and slides the share screen in from the
     * bottom.
     */
    private void shareVideo() {
        if (currentPhoto != null) {
            Intent intent = ShareActivity.createVideoIntent(getContext(), currentPhoto.getFilter());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.pull_in_bottom, 0);
        }
    }

    private void resetViews() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.imageView.setAlpha(1.0f);
        this.imageView.setVisibility(View.VISIBLE);
        this.videoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // No start bounds are recorded for video, so closeView gets null for every transform
        // value.
        if (id == R.id.btn_close) {
            closeView(this.videoView, null, null, null, null);
        } else if (id == R.id.btn_share) {
            shareVideo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPhotoView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayer player = this.videoPlayer;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, only an error dialog is shown and nothing loads. Online playback needs a
        // current photo with a non-null filter value, and its description is loaded as the still.
        if (!AppState.isOnline) {
            new DialogHelper(getContext()).showError(null, R.string.error_no_internet_connection, true, false);
        } else if (currentPhoto != null && currentPhoto.getFilter() != null) {
            loadImage(currentPhoto.getDescription());
            loadVideo(currentPhoto.getFilter());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayer player = this.videoPlayer;
        // Resetting here means a resume after stop shows the still and spinner again instead of a
        // frozen frame.
        if (player != null) {
            player.stop();
            resetViews();
        }
    }

    @Override
    protected View createPhotoView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createPhotoView(inflater, container);
        this.videoView = (PlayerView) view.findViewById(R.id.frag_base_detail_video_view);
        this.imageView = (ImageView) view.findViewById(R.id.frag_base_detail_image_view);

        // Touches on the player go through GestureTouchListener to this detector, which calls
        // VideoGestureListener.
        this.videoView.setOnTouchListener(new GestureTouchListener(this, new androidx.core.view.GestureDetectorCompat(getContext(), new VideoGestureListener())));

        // Any earlier player is released before a new one is bound to the recreated view.
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
        }
        this.videoPlayer = new VideoPlayer(getContext(), this.videoView);

        return view;
    }

    private void loadImage(String url) {
        if (url != null) {
            com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(this).load(url);
            builder.apply(new com.bumptech.glide.request.RequestOptions().fitCenter());
            builder.into(this.imageView);
        }
    }

    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true from onDown lets GestureDetector keep tracking the gesture, so taps and
         * double taps are reported.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            VideoDetailFragment.this.toggleMenu();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            VideoDetailFragment.this.toggleLike();
            return true;
        }
    }
}
