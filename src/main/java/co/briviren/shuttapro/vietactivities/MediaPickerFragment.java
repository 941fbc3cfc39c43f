/*
 * Shows the device's videos in a three-column grid and previews a tapped video in an overlay.
 * Views are set up in onCreateView, then onViewCreated checks the storage permission and either
 * asks for it or calls loadMedia. loadMedia lists the video paths and binds an adapter to the
 * shared items list. It then turns each path into an item on an IO thread through an Rx stream
 * kept in subscription. A tapped cell selects its item and plays it in videoView, and onStop
 * cancels the stream and stops playback. startToolActivity opens the tool screen for a chosen
 * path.
 */
package co.briviren.shuttapro.vietactivities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttalibrary.util.StorageUtils;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaPickerFragment extends androidx.fragment.app.Fragment {
    private RecyclerView recyclerView;
    /**
     * Created in loadMedia, so it stays null until media loading has started.
     */
    co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaAdapter adapter;
    /**
     * The adapter keeps this same list object rather than a copy, so changes here are what the
     * grid shows once it is notified.
     */
    List<co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem> items;
    VideoMetadataUtils helper;
    FrameLayout videoWrapper;
    VideoView videoView;
    private View rootView;
    /**
     * Holds the media-loading stream so that onStop can cancel it.
     */
    private rx.Subscription subscription;
    /**
     * Read from the hosting activity's intent in onCreateView.
     */
    private boolean fromMission = false;

    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when onCreateView has not run yet, since videoView is then null.
     */
    final void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoWrapper.setVisibility(View.GONE);
        }
    }

    private void showPermissionRationale() {
        if (getActivity() != null) {
            // If the user has refused before, a snackbar explains why and offers a settings
            // action. Otherwise the permission is requested directly with request code 1.
            boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (shouldProvideRationale) {
                timber.log.Timber.i("Displaying camera permission rationale to provide additional context.");
                // The snackbar is anchored to videoView and stays until it is dismissed or acted
                // on.
                Snackbar snackbar = Snackbar.make(videoView, R.string.storage_permission_alert_message, Snackbar.LENGTH_INDEFINITE);
                snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.settings, new co.briviren.shuttapro.vietactivities.SettingsClickListener(this));
                snackbar.show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_media_picker, container, false);
        if (getActivity() != null && getActivity().getIntent() != null) {
            // Defaults to false when the extra is absent.
            this.fromMission = getActivity().getIntent().getBooleanExtra("co.briviren.shuttapro.vietactivities.from_mission", false);
        } else {
            timber.log.Timber.d("onCreateView(): debug_share_mission no intent created");
        }

        this.recyclerView = rootView.findViewById(R.id.act_media_picker_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        this.recyclerView.setLayoutManager(manager);
        this.videoView = rootView.findViewById(R.id.media_picker_videoView);
        videoWrapper = rootView.findViewById(R.id.act_media_picker_videoView_wrapper);
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Media is listed only once the write-storage permission is held; otherwise the user is
        // prompted and nothing is loaded here.
        if (androidx.core.content.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            this.showPermissionRationale();
        } else {
            this.loadMedia();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Static entry point that the cell click listener uses to start a preview.
     */
    static void previewVideo(MediaPickerFragment fragment, String path) {
        fragment.playVideo(path);
    }

    /**
     * Checks the permission again, then builds the adapter over a new empty list before the Rx
     * stream starts, so the grid is attached first. The whole body runs only on API 23 and later.
     */
    private void loadMedia() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.getContext() != null) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (this.getActivity() != null) {
                        // Uses the same request code, 1, as showPermissionRationale.
                        ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                    return;
                }

                ArrayList<String> localFilePaths = StorageUtils.getVideoPaths(this.getContext());
                this.items = new ArrayList();
                this.adapter = new co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaAdapter(this.items);
                this.recyclerView.setAdapter(this.adapter);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Keeps up to 10 offscreen cells bound, or 5 below API 21, so scrolling back
                    // to them does not rebind them.
                    this.recyclerView.setItemViewCacheSize(10);
                } else {
                    this.recyclerView.setItemViewCacheSize(5);
                }

                this.recyclerView.addOnScrollListener(new co.briviren.shuttapro.vietactivities.ControlsHideScrollListener(this));
                this.helper = new VideoMetadataUtils();
                this.helper.initMediaRetriever();
                this.loadMediaItems(localFilePaths);
            } else {
                // Reached when the context was null at the first check. If a context is available
                // at the second check, the same setup is repeated, but with ControlsScrollListener
                // in place of ControlsHideScrollListener.
                timber.log.Timber.d("onResume(): context is null debug_open_media");
                if (this.getContext() != null) {
                    ArrayList<String> localFilePaths2 = StorageUtils.getVideoPaths(this.getContext());
                    this.items = new ArrayList();
                    this.adapter = new co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaAdapter(this.items);
                    this.recyclerView.setAdapter(this.adapter);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.recyclerView.setItemViewCacheSize(10);
                    } else {
                        this.recyclerView.setItemViewCacheSize(5);
                    }

                    this.recyclerView.addOnScrollListener(new ControlsScrollListener(this));
                    this.helper = new VideoMetadataUtils();
                    this.helper.initMediaRetriever();
                    this.loadMediaItems(localFilePaths2);
                } else {
                    timber.log.Timber.d("onResume(): context is still null debug_open_media");
                }
            }

        }
    }

    public void onStop() {
        super.onStop();
        // Cancelling the stream stops further items from being delivered to this fragment after it
        // leaves the screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        stopVideo();
    }

    final void startToolActivity(String path) {
        IntercomHelper.logInsightBrivirenFromLibrary(new HashMap<>());

        timber.log.Timber.d("startBrivirenToolActivity(): debug_share_mission called debug is mission");
        // createIntent returns null, after showing an error dialog, when the video's metadata
        // cannot be read, so both uses of intent are null-checked.
        Intent intent = BrivirenToolIntents.createIntent(getContext(), path);
        // CameraFragment.sActive works as a one-shot flag: the first launch that sees it true is
        // tagged from_mission and clears it, so later launches are not tagged.
        if (CameraFragment.sActive) {
            timber.log.Timber.d("startBrivirenToolActivity(): debug_share_mission called debug is mission");
            if (intent != null) {
                intent.putExtra("co.briviren.shuttapro.vietactivities.from_mission", true);
            }
            CameraFragment.sActive = false;
        } else {
            timber.log.Timber.d("startBrivirenToolActivity(): hasMission is false debug_share_mission");
        }

        if (intent != null) {
            this.startActivity(intent);
        }
    }

    // Builds the media items from the file paths off the main thread and delivers them on the main thread.
    private void loadMediaItems(List<String> paths) {
        // ItemSaveFunction maps each path one at a time, and the returned subscription is stored
        // for onStop.
        subscription = rx.Observable.from(paths).map(new co.briviren.shuttapro.vietactivities.ItemSaveFunction(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemResultSubscriber(this));
    }

    /**
     * Only loads the path and shows the overlay. The prepared listener is called once the video is
     * ready, errors go to PlaybackErrorListener, and ItemClickListener handles a tap on the
     * overlay with the same path.
     */
    private void playVideo(String path) {
        try {
            videoView.setVideoPath(path);
            videoView.setOnErrorListener(new PlaybackErrorListener(this));
            videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
            videoWrapper.setOnClickListener(new ItemClickListener(this, path));
            videoWrapper.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for one grid entry; selected decides whether the cell shows its check mark.
     */
    static class MediaItem {
        private String path;
        private String title;
        private boolean selected;

        public MediaItem() {
        }

        public String getTitle() {
            return this.title;
        }

        public String getPath() {
            return this.path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Declared as an inner class so it can reach the fragment's context for Glide and create inner
     * MediaViewHolder instances.
     */
    class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {
        private List<MediaItem> items = new ArrayList();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        private MediaAdapter(List<MediaItem> items) {
            this.items = items;
            // Stable ids let the RecyclerView match cells to items across refreshes; getItemId
            // below supplies them.
            this.setHasStableIds(true);
        }

        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_picker, parent, false);
            co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaViewHolder vh = MediaPickerFragment.this.new MediaViewHolder(v);
            return vh;
        }

        public void onBindViewHolder(MediaPickerFragment.MediaViewHolder holder, int position) {
            co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem item = this.items.get(position);
            String filePath = item.getPath();

            // Glide loads the thumbnail from the local file into the cell's image view.
            com.bumptech.glide.Glide.with(MediaPickerFragment.this.getContext()).load(Uri.fromFile(new File(filePath))).into(holder.thumbnail);

            // The holder remembers its item so that the click listener acts on whichever item was
            // bound last, since holders are reused while scrolling.
            holder.setItem(item);
            if (item.isSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the cell layout does not
                // shift when the selection changes.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            holder.title.setText(this.items.get(position).getTitle());
        }

        public int getItemCount() {
            return this.items.size();
        }

        public long getItemId(int position) {
            // MediaItem does not override hashCode, so the id is the object's identity hash and
            // stays the same for that item object.
            return (long) this.items.get(position).hashCode();
        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView selectedIcon;
        private TextView title;
        co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem item;

        private MediaViewHolder(View v) {
            super(v);

            this.thumbnail = v.findViewById(R.id.item_media_picker_imgView);
            this.title = v.findViewById(R.id.item_media_picker_txtView);
            this.selectedIcon = v.findViewById(R.id.item_media_picker_selected);
            // The listener is attached once per holder and reads holder.item at the moment of the
            // tap.
            v.setOnClickListener(new co.briviren.shuttapro.vietactivities.ItemClickListener2(this, MediaPickerFragment.this));
        }

        public void setItem(co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem item) {
            this.item = item;
        }
    }
}
