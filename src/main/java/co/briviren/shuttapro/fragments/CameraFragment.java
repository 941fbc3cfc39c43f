/*
 * Shows a camera preview with a horizontal tab strip (Library, Photo, Video, Stencils) that
 * switches the camera between picture and video mode, opens a media picker, or shows a notice.
 * onCreateView inflates the layout and records whether the device has a flash. onViewCreated then
 * configures the CameraView and wires click and scroll listeners, several of them separate classes
 * that receive this fragment. The host activity must implement EventListener, which onAttach casts
 * to, and a LibraryListener must be set before the strip reaches Library. Static helpers build the
 * folders and timestamped names for saved photos and videos.
 */
package co.briviren.shuttapro.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.CameraMenuAdapter;
import co.briviren.shuttapro.widgets.DiscreteScrollView;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.otaliastudios.cameraview.controls.VideoCodec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import timber.log.Timber;

public class CameraFragment extends  androidx.fragment.app.Fragment implements DiscreteScrollView.ScrollStateListener<RecyclerView.ViewHolder>,DiscreteScrollView.ItemChangedListener<RecyclerView.ViewHolder>,View.OnClickListener {
    /**
     * onScrollEnd switches on the adapter position, so index 0 is Library, 1 Photo, 2 Video and 3
     * Stencils. Reordering this array means changing those cases and the setCurrentItem(2) call.
     */
    private static final String[] tabNames = new String[]{ "Library","Photo", "Video",  "Stencils"};

    // controls
    private ImageView switchCameraButton;
    private ImageView flashButton;
    Button recordButton;
    CameraView cameraView;
    ImageView fadeView;

    // state
    public static boolean sActive = false;
    private View rootView;
    /**
     * Set in onCreateView and read in onViewCreated; it stays false when no activity or package
     * manager is available.
     */
    private boolean hasFlash = false;
    /**
     * When true, onDestroy turns the flash OFF before the fragment is destroyed.
     */
    boolean flashEnabled = false;
    boolean recording = false;
    boolean cameraOff = false;
    private Toast stencilToast;

    // data IO
    File photoFile;
    File videoFile;
    String mediaPath;
    String mediaName;
    EventListener eventListener;
    LibraryListener libraryListener;

    /**
     * Becomes true when the Library tab opens the picker and blocks a second open. Other tabs
     * clear it, and so does onScrollStart when it pops the picker.
     */
    public boolean mediaPickerVisible = false;

    Timer timer;
    AnimatorSet fadeAnimator;

    /**
     * The path is the external storage root plus Briviren/Briviren_Videos, and creation is tried
     * only when that path does not exist yet.
     */
    public static File getVideoFolder() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Briviren/Briviren_Videos");
        if (!mediaStorageDir.exists()) {
            try {
                // mkdirs also creates a missing Briviren parent; its boolean result is not
                // checked.
                mediaStorageDir.mkdirs();
                mediaStorageDir.createNewFile();
            } catch (Exception e) {
                Timber.d("getVideoFolder(): exception %s", e.getMessage());
            }
        }

        return mediaStorageDir;
    }

    /**
     * Name is "Briviren_" plus a yyyyMMdd_HHmmss timestamp plus ".mp4", 26 characters. It changes
     * once per second, so two calls in the same second give the same name. Returns null if
     * formatting throws.
     */
    public static String getVideoName() {
        String videoName = null;
        try {
            String briviren = "Briviren";
            String prefix = briviren + "_";
            String postfix = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
            videoName = prefix + postfix;
        } catch (Exception e) {
            Timber.d("getVideoName(): exception %s", e.getMessage());
        }
        return videoName;
    }

    /**
     * Same rules as getVideoFolder: the result may not exist, and failures are only logged.
     */
    public static File getPhotoFolder() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Briviren/Briviren_Photos");
        if (!mediaStorageDir.exists()) {
            try {
                mediaStorageDir.mkdirs();
                mediaStorageDir.createNewFile();
            } catch (Exception e) {
                Timber.d("getPhotoFolder(): createNewFile %s", e.getMessage());
            }
        }
        return mediaStorageDir;
    }

    /**
     * Like getVideoName but ending in ".jpg"; returns null if formatting throws.
     */
    public static String getPhotoName() {
        String photoName = null;
        try {
            String briviren = "Briviren";
            String prefix = briviren + "_";
            String postfix = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
            photoName = prefix + postfix;
        } catch (Exception e) {
            Timber.d("getPhotoFolder(): exception %s", e.getMessage());
        }

        return photoName;
    }


    /**
     * Runs only when recordButton has been set by inflateViews. Each call replaces fadeAnimator
     * with a new set that lasts one second in all.
     */
    final void startFadeAnimation() {
        if (recordButton != null ) {
            // With a single end value, the animator starts from fadeView's current alpha, so a
            // view that is already hidden stays at 0 for the first 500 ms.
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fadeView, "alpha", 0f);
            fadeOut.setDuration(500);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(fadeView, "alpha", 0f, 1f);
            fadeIn.setDuration(500);
            fadeAnimator = new AnimatorSet();
            // play(fadeIn).after(fadeOut) makes the fade-in wait for the fade-out to finish.
            fadeAnimator.play(fadeIn).after(fadeOut);
            fadeAnimator.start();
        }
    }

    /**
     * RefreshTimerTask gets this fragment and runs first at once, then every 1000 ms at a fixed
     * rate. It runs on the Timer's background thread, so any view work must be posted to the main
     * thread.
     */
    final void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new RefreshTimerTask(this), //this is the timertask class
                0, 1000);
    }


    public void openMediaPicker()
    {
        Intent intent = new Intent();
        Intent orig = this.getActivity().getIntent();
        boolean fromMission = orig.getBooleanExtra("co.briviren.shuttapro.vietactivities.from_mission", false);
        if (fromMission) {
            intent.putExtra("co.briviren.shuttapro.vietactivities.from_mission", true);
        }
        intent.putExtra("co.briviren.shuttapro.vietactivities.open_media_picker", true);
        Timber.d("onEventMainThread(): TEST_EVENT open mediapicker sent");
        // The event carries null data, so the host has to recognise it by the name string alone;
        // this requires onAttach to have run.
        eventListener.onVideoEvent("open_media_picker_event", null);
    }

    /**************************** BEGIN ACTIVITY LIFECYCLE METHODS ********************************/
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements EventListener.
        eventListener = (EventListener) context;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only logs the view id; the camera buttons get their own listeners in onViewCreated.
        Timber.d("onClick(): v %s",v.getId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflateViews(inflater, container);
        // onViewCreated runs after this method returns and uses hasFlash to decide whether the
        // flash button gets a listener or is hidden.
        if (getActivity() != null && getActivity().getPackageManager() != null)
            hasFlash = (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
        // Each inflateViews call reassigns the view fields, so they refer to this returned tree,
        // the one Android attaches.
        return inflateViews(inflater, container);
    }

    public void onDestroy() {
        if (flashEnabled) cameraView.setFlash(Flash.OFF);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Every resume forces video mode, which matches the Video tab the strip starts on.
        cameraView.setMode(Mode.VIDEO);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cameraView = view.findViewById(R.id.camera);
        // Binding to the view lifecycle lets CameraView open and close the camera along with the
        // fragment's view.
        cameraView.setLifecycleOwner(this.getViewLifecycleOwner());
        VideoCodec mVideoCodec = VideoCodec.DEVICE_DEFAULT;
        cameraView.setVideoCodec(mVideoCodec);
        // PreviewFilterListener receives this fragment and serves as the size selector for the
        // preview stream.
        cameraView.setPreviewStreamSize(new PreviewFilterListener(this));

        // set default video size
        AspectRatio ar = AspectRatio.of(9, 16);
        // A tolerance of 0 accepts only an exact 9:16 ratio, so a size such as 720x1280 qualifies
        // and near misses do not.
        SizeSelector s =  SizeSelectors.aspectRatio(ar, 0);
        cameraView.setVideoSize(s);

        // camera listener
        cameraView.addCameraListener(new CameraListener(this));

        switchCameraButton.setOnClickListener(new CameraFlipClickListener(this));
        // Without flash hardware, the button is removed from the layout and gets no listener.
        if (hasFlash) flashButton.setOnClickListener(new FlashToggleClickListener(this));
        else flashButton.setVisibility(View.GONE);

        // capture button
        recordButton.setOnClickListener(new CaptureClickListener(this));

        // media picker horizontal menu
        DiscreteScrollView itemPicker = (DiscreteScrollView) view.findViewById(R.id.item_picker);
        ItemEventsListener listener = new ItemEventsListener(this);
        itemPicker.setAdapter(new CameraMenuAdapter(tabNames, listener));
        // Starts on position 2, Video, in line with the VIDEO mode that onResume sets.
        itemPicker.setCurrentItem(2);
        // This fragment receives scroll start, scroll, scroll end and item change events;
        // onScrollEnd makes the mode changes.
        itemPicker.addScrollStateListener((DiscreteScrollView.ScrollStateListener) this);
        itemPicker.addItemChangedListener((DiscreteScrollView.ItemChangedListener) this);
        itemPicker.setItemTransitionTimeMillis(150);
        itemPicker.setHasFixedSize(true);

        // API 21 and above keep 10 item views cached and older versions keep 5; with four tabs,
        // either count covers every item.
        if(Build.VERSION.SDK_INT>=21){
            itemPicker.setItemViewCacheSize(10);
        }else{
            itemPicker.setItemViewCacheSize(5);
        }
    }

    /**
     * Both methods only log and leave the camera as it is.
     */
    public void turnCameraOff() {
        Timber.d("turnCameraOff(): CAMERA_FRAGMENT");
    }

    public void turnCameraOn() {
        Timber.d("turnCameraOn(): CAMERA_FRAGMENT");
    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder viewHolderItem, int p) {
        // p is the position the strip settled on and uses the tabNames indices.
        switch (p) {
            case 0:
                Timber.d("debug_photo onScrollEnd(): library");
                if (!mediaPickerVisible) {
                    openMediaPicker();
                    // libraryListener must have been set with setLibraryListener, or this line
                    // throws NullPointerException.
                    libraryListener.showMediaPicker();
                    mediaPickerVisible = true;
                }
                break;
            case 1:
                Timber.d("debug_photo onScrollEnd(): Photo");
                // The request is made first, and the log then shows whatever mode the camera
                // reports afterward.
                cameraView.setMode(Mode.PICTURE);
                Mode mode = cameraView.getMode();
                Timber.d("onScrollEnd(): camera mode %s", mode);
                if (mode == Mode.VIDEO) {
                    Timber.d("onScrollEnd(): mode is picture");
                }
                mediaPickerVisible = false;
                break;
            case 2:
                Timber.d("debug_photo onScrollEnd(): Video");
                cameraView.setMode(Mode.VIDEO);
                mode = cameraView.getMode();
                if (mode == Mode.PICTURE) {
                    Timber.d("debug_photo onScrollEnd(): mode is video");
                }
                mediaPickerVisible = false;
                break;
            // Stencils leave the camera in the previous tab's mode and only show the toast built
            // in inflateViews.
            case 3:
                Timber.d("debug_photo onScrollEnd(): Stencils");
                stencilToast.show();
                mediaPickerVisible = false;
                break;
        }
    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder viewHolderItem, int p) {
        Timber.d("onScrollStart(): mediaPickerVisible %b", mediaPickerVisible);
        // When HomeNavigator reports the media picker as current, any new scroll pops it off the
        // back stack and clears the flag so Library can open it again.
        String currentFragment = HomeNavigator.getInstance().getCurrentTag();
        if (currentFragment != null && getActivity() != null
           && getActivity().getSupportFragmentManager() != null) {
            switch (currentFragment) {
                case "MEDIAPICKER":
                    getActivity().getSupportFragmentManager().popBackStack();
                    mediaPickerVisible = false;
                    break;
            }
        }
    }

    @Override
    public void onScroll(float position, int currentIndex, int newIndex, @NonNull RecyclerView.ViewHolder viewHolderItem, RecyclerView.ViewHolder dummy) {
        // Logging only; no state changes while the strip moves.
        Timber.d("onScroll(): is library closed fragemnt %b", mediaPickerVisible);
        Timber.d("onScroll(): currentPosition %s", currentIndex);
        Timber.d("onScroll(): newPosition %s", newIndex);
        if (newIndex == 0) {
            Timber.d("debug_photo onScrollEnd(): library");
        }
    }

    @Override
    public void onItemChanged(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Must be called before the strip can reach Library, because onScrollEnd calls the listener
     * without a null check.
     */
    public void setLibraryListener(LibraryListener l) {
        libraryListener = l;
    }

    public interface PickerListener {
        void onLibrarySelected();
        void onPhotoSelected();
    }

    /**
     * Stores the limits in the argument bundle, which Android keeps when it recreates the
     * fragment; isVideo is always stored as true.
     */
    public static CameraFragment newInstance(boolean updateMediaStore, int quality,int sizeLimit, int durationLimit) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putBoolean("updateMediaStore", updateMediaStore);
        args.putBoolean("isVideo", true);
        args.putInt("quality", quality);
        args.putInt("sizeLimit", sizeLimit);
        args.putInt("durationLimit", durationLimit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lint warning is suppressed because the toast is only built here and is shown later, when
     * onScrollEnd reaches Stencils.
     */
    @SuppressLint("ShowToast")
    private View inflateViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned view to container itself.
        View v = inflater.inflate(R.layout.fragment_my_camera, container, false);
        cameraView = v.findViewById(R.id.camera);
        rootView = v.findViewById(R.id.root);
        stencilToast = Toast.makeText(getContext(), "Stencils are currently unavailable in your region", Toast.LENGTH_SHORT);
        // Places the toast at the top of the screen, 25 pixels down.
        stencilToast.setGravity(Gravity.TOP, 0, 25);
        switchCameraButton = v.findViewById(R.id.mycwac_cam2_switch_camera_button);
        flashButton = v.findViewById(R.id.mycwac_cam2_flash_button);
        fadeView = v.findViewById(R.id.background_fade_active);

        // capture button
        recordButton = v.findViewById(R.id.recordButton);
        return v;
    }

    /**
     * onAttach casts the host activity to this interface, so the activity must implement it.
     */
    public interface EventListener {
        void onPhotoEvent(String event, String data);
        void onVideoEvent(String event, String data);
    }

    public interface LibraryListener {
        void showMediaPicker();
    }
}
