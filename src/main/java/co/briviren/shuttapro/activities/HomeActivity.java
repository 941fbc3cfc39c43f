/*
 * Runs the main screen. Bottom-tab taps and back presses swap tagged, back-stacked fragments in
 * the centre frame, and the HomeNavigator singleton reports the current tag that back handling and
 * permission results branch on. onCreate fills AppState's static session fields (network flag,
 * Parse user, launch flags) before the layout is inflated, then asks for location permission. Tab
 * taps first check the Parse user: anonymous-linked users get a connect or login dialog, and the
 * camera tab may first ask for media permissions, whose result opens the camera. Camera callbacks
 * pass a photo to ShareActivity or a video to the tool activity, carrying and then clearing
 * CameraFragment.sActive. The onboarding controller's state is changed by tabs and camera events
 * and is checked in onStop.
 */
package co.briviren.shuttapro.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ObjectListener;
import co.briviren.shuttapro.feed.BackgroundTask;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.MiniGameFragment;
import co.briviren.shuttapro.fragments.MissionFragment;
import co.briviren.shuttapro.fragments.NotificationsFragment;
import co.briviren.shuttapro.fragments.PhotoFragment;
import co.briviren.shuttapro.fragments.ProfileFragment;
import co.briviren.shuttapro.location.SessionManager;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.notifications.ParseInitializer;
import co.briviren.shuttapro.vietactivities.MediaPickerFragment;
import co.briviren.shuttapro.vietactivities.BrivirenToolIntents;
import co.briviren.shuttalibrary.Counters;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.util.StorageUtils;
import co.briviren.shuttalibrary.views.widget.LoaderOverlay;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Main screen: bottom-tab navigation between camera, photos, missions, profile and notifications,
 * plus back-press exit handling and permission results.
 */
public class HomeActivity extends BaseActivity implements ObjectListener, CameraFragment.EventListener, CameraFragment.LibraryListener,
        BottomNavigationView.OnNavigationItemSelectedListener, MiniGameFragment.Listener {

    /**
     * Permissions for the camera tab. The tab requests all four under code 4 when any of them is
     * missing, and the code-4 result opens the camera only if every one is granted by then.
     */
    private static final String[] MEDIA_PERMISSIONS =
            { "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE" };
    /**
     * Static, so it is shared by all HomeActivity instances. This class never assigns it after
     * initialisation, so selectCurrentTab and the code-4 permission result always use menu item 0.
     */
    private static int selectedTabIndex = 0;
    /**
     * Set by the first back press that reaches handleBackExit. While it is set, the next such
     * press leaves the app.
     */
    private boolean exitArmed;
    private long lastBackPressTime;
    private LoaderOverlay loaderOverlay;
    private BottomNavigationView bottomNav;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private OnboardingController onboardingController;
    private Bundle savedState;
    /**
     * Cancelled in onDestroy, with interruption allowed, if it is set.
     */
    private BackgroundTask asyncTask;
    /**
     * Holds the most recent connect or login dialog. Each new dialog replaces the reference.
     */
    BrivirenDialog dialog;
    ViewGroup rootView;
    /**
     * Bottom-bar menu cached by refreshNavigation or by the code-4 permission result. The camera
     * tab reads it to find the item to enable before it requests permissions.
     */
    Menu menu;
    MenuItem selectedMenuItem;
    /**
     * Request code for the separate audio request that the result of request 1800 can trigger.
     */
    private int audioPermissionRequestCode = 987;

    /**
     * isOnline holds the online flag set in initializeSession. Online, the current user
     * is copied into currentUserRecord; offline, its object id is stored as the username. A
     * failure here is only logged.
     */
    private void initProfileData() {
        if(AppState.isOnline) {
            AppState.currentUserRecord = AppState.currentUser;
        } else {
            try {
                AppState.currentUsername = AppState.currentUser.getObjectId();
            } catch(Exception e) {
                timber.log.Timber.d("initProfileData(): e %s", e.getMessage());
            }
        }
    }

    /**
     * Runs after initializeSession in onCreate, so onboardingController, bottomNav and rootView are
     * still null during initializeSession.
     */
    private void setupViews() {
        KeyboardUtils.setAdjustResize(this, true);
        // The layout must be inflated before the findViewById calls below can find the bar and the
        // root.
        setContentView(R.layout.activity_home);
        bottomNav = findViewById(R.id.bnve_home);
        bottomNav.setOnNavigationItemSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        onboardingController = new OnboardingController(this);
        rootView = findViewById(R.id.root);
        // Both counters are loaded before the LoaderOverlay is built, because the overlay takes
        // pageCount when it is constructed.
        Counters.pageCount = KeyboardUtils.loadPageCount(this);
        Counters.errorCount = KeyboardUtils.loadErrorCount(this);
        // Registered on rootView's tree observer, so the listener fires on every global layout
        // pass until it is removed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new HomeLayoutListener(this));
        this.loaderOverlay = new LoaderOverlay(this, this.rootView,
                Counters.pageCount, null);
    }

    /**
     * Caches the menu for the camera tab and reapplies the label mode and black background.
     */
    final void refreshNavigation() {
        menu = bottomNav.getMenu();
        styleNavigation(bottomNav);
    }

    /**
     * Shown when an anonymous-linked user taps a tab while offline. Touches outside do not close
     * it, so the user has to press one of the two options.
     */
    private void showConnectDialog() {
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(
                this);
        builder.setTitle("Please, connnect\nto the internet");
        builder.setOption1("Ok", new HomeSignupDialogListener(this));
        builder.setOption2("Close", new HomeDismissListener(this));
        builder.setCancelableOnTouchOutside(false);
        dialog = builder.createDialog(1);
        dialog.show();
        dialog.showMessage("You need to connect to the internet and create an account to access these features");
    }

    /**
     * Online counterpart of showConnectDialog for anonymous-linked users. It has the same
     * non-cancelable setup and the same dialog field.
     */
    private void showLoginDialog() {
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(
                this);
        builder.setTitle("Login of Signup?");
        builder.setOption1("Login/Signup", new HomeLoginDialogListener(this));
        builder.setOption2("No thanks", new HomeCancelListener(this));
        builder.setCancelableOnTouchOutside(false);
        dialog = builder.createDialog(1);
        dialog.show();
        dialog.showMessage("You need to login or signup to use this feature.");
    }

    private void showQuitToast() {
        Toast.makeText(this, getString(R.string.quit_message),
                Toast.LENGTH_SHORT).show();
        // Stamps the press time in milliseconds, taken from the current calendar.
        this.lastBackPressTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Moves the bar's selection to the item at selectedTabIndex. setSelectedItemId goes through
     * the item's action, so onNavigationItemSelected runs for that item too.
     */
    private void selectCurrentTab() {
        Menu menu = this.bottomNav.getMenu();
        MenuItem item = menu.getItem(selectedTabIndex);
        this.bottomNav.setSelectedItemId(item.getItemId());
    }

    final void handleIntentExtras() {
        // Either launch flag (from the media picker or from the tool) moves onboarding to state 0.
        // With no controller, that is before setupViews, nothing happens.
        if (getIntent() != null && this.onboardingController != null
                && (getIntent().getBooleanExtra(
                "co.briviren.shuttapro.vietactivities.from_media_picker",
                false) || getIntent().getBooleanExtra(
                "co.briviren.shuttapro.vietactivities.from_briviren_tool",
                false))) {
            onboardingController.changeState(0, false);
        }
    }

    /**
     * Two-press exit. The first call sets the flag and shows the quit toast. A call while the flag
     * is set starts FixInputMethodMemoryLeakActivity, and finishAffinity then finishes this
     * activity and those below it in the task that share its affinity.
     */
    private void handleBackExit() {
        if (this.exitArmed) {
            startActivity(new Intent(this, FixInputMethodMemoryLeakActivity.class));
            finishAffinity();
        } else {
            this.exitArmed = true;
            showQuitToast();
        }
    }

    private void logVideoFromCamera() {
        // Logs the camera insight with an empty attribute map and sets IntercomHelper.fromCamera.
        IntercomHelper.logInsightBrivirenFromCamera(new HashMap());
        IntercomHelper.fromCamera = true;
    }

    /**
     * Order matters: the online flag must be set before initProfileData reads it.
     */
    private void initializeSession() {
        // The navigator gets this activity's fragment manager before anything asks it to show a
        // fragment.
        HomeNavigator.getInstance().attach(getSupportFragmentManager());
        AppState.isOnline = KeyboardUtils.isNetworkConnected(this);
        AppState.currentUser = ParseUser.getCurrentUser();
        AppState.currentUserRecord = ParseUser.getCurrentUser();
        // The ten attribute updates and the name and email push run for any signed-in Parse user,
        // anonymous-linked ones included.
        if (AppState.currentUser != null) {
            IntercomHelper.updateAttribute(9);
            IntercomHelper.updateAttribute(8);
            IntercomHelper.updateAttribute(10);
            IntercomHelper.updateAttribute(12);
            IntercomHelper.updateAttribute(13);
            IntercomHelper.updateAttribute(6);
            IntercomHelper.updateAttribute(7);
            IntercomHelper.updateAttribute(5);
            IntercomHelper.updateAttribute(11);
            IntercomHelper.updateAttribute(4);
            IntercomHelper.updateNameAndEmail();
        }
        ProfileFragment.isViewingOther = false;

        initProfileData();

        HomeNavigator.getInstance().setNavigationListener(this);
        // Called after the navigation listener is registered, so code added there runs before the
        // anonymous-user and launch-flag checks.
        onSetupComplete();
        // Only an anonymous-linked user gets the configuration check and has its identity set for
        // crash reports.
        if (ParseUser.getCurrentUser() != null && ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {

            ParseInitializer.finishIfNotConfigured(this);
            setCrashlyticsUser(ParseUser.getCurrentUser());
        }
        // notificationsEnabled becomes false when the activity is launched from the tool or the
        // media picker, and true otherwise. With no intent it keeps its previous value.
        if (getIntent() != null) {
            if (getIntent()
                    .getBooleanExtra(
                            "co.briviren.shuttapro.vietactivities.from_briviren_tool",
                            false)
                    || getIntent()
                    .getBooleanExtra(
                            "co.briviren.shuttapro.vietactivities.from_media_picker",
                            false)
            ) {
                if (this.onboardingController != null) {
                    this.onboardingController.changeState(1, true);
                }
                AppState.notificationsEnabled = false;
            } else {
                AppState.notificationsEnabled = true;
            }
        }
    }

    @Override
    public void showMediaPicker() {
        // Adds the picker on top of its container instead of replacing it, under back-stack name
        // MEDIAPICKER, so a back press or popFragmentStack removes it. commitAllowingStateLoss
        // still commits after onSaveInstanceState, where commit() would throw.
        MediaPickerFragment fragment = new MediaPickerFragment();
        androidx.fragment.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.fragment_media_picker_container, fragment);
        trans.addToBackStack("MEDIAPICKER");
        trans.commitAllowingStateLoss();
    }

    public void onBackRequested() {
        // The refresh flag is set before onBackPressed runs, so it is already in place while the
        // fragments change.
        HomeNavigator.getInstance().setRefreshPending(true);
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null
                && data.getBooleanExtra(
                "co.briviren.shuttapro.vietactivities.from_mission", false)) {
        }
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        // Each CameraFragment gets this activity as its library listener when it attaches, before
        // it can make any library callback.
        if (fragment instanceof CameraFragment) {
            ((CameraFragment) fragment).setLibraryListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible loader overlay is hidden, and the same press then goes on to normal back
        // handling.
        if (this.loaderOverlay != null && this.loaderOverlay.isShowing()) {
            this.loaderOverlay.hide();
        }
        int index = 0;
        timber.log.Timber.d("onBackPressed(): home called");
        String current_tag = getNavigator().getCurrentTag();
        // With no current tag the press does nothing: neither the fragment stack nor the activity
        // reacts.
        if (current_tag != null) {
            // Map the current fragment tag to the back action for it
            switch (current_tag) {
                case "CAMERA":
                    index = 2;
                    break;
                case "MEDIAPICKER":
                    index = 6;
                    break;
                case "MISSION":
                    index = 0;
                    break;
                case "EDIT_PROFILE":
                    index = 7;
                    break;
                case "NOTIFICATION":
                    index = 1;
                    break;
                case "PHOTO":
                    index = 3;
                    break;
                case "PROFILE":
                    index = 4;
                    break;
                case "IMAGE_DETAIL":
                    index = 5;
                    break;
                case "SEARCH":
                    index = 8;
                    break;
                default:
                    index = -1;
                    break;
            }
            // On MISSION, the first tab is reselected, the camera is shown, and the exit flag is
            // set or the exit is taken. On CAMERA, only the exit logic runs, so two presses leave
            // the app. PHOTO and PROFILE return to the camera without exiting. IMAGE_DETAIL,
            // MEDIAPICKER, EDIT_PROFILE and SEARCH use the default back behaviour, which pops the
            // back stack or finishes the activity. Any other tag pops the stack.
            switch (index) {
                case 0:
                    selectCurrentTab();
                    showFragment(new CameraFragment(), "CAMERA");
                    handleBackExit();
                    return;
                case 1:
                    selectCurrentTab();
                    showFragment(new CameraFragment(), "CAMERA");
                case 2:
                    handleBackExit();
                    return;
                case 3:
                    selectCurrentTab();
                    showFragment(new CameraFragment(), "CAMERA");
                    return;
                case 4:
                    selectCurrentTab();
                    showFragment(new CameraFragment(), "CAMERA");
                    return;
                case 5:
                    super.onBackPressed();
                    return;
                case 6:
                    super.onBackPressed();
                    return;
                case 7:
                    super.onBackPressed();
                    return;
                case 8:
                    super.onBackPressed();
                    return;
                default:
                    popFragmentStack();
                    return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.initializeSession();
        this.setupViews();
        // BaseActivity starts location tracking from the result of request 1001.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
    }

    @Override
    protected void onDestroy() {
        // The task is cancelled with interruption allowed, so it does not keep running after the
        // activity is gone.
        if (this.asyncTask != null) {
            this.asyncTask.cancel(true);
        }
        if (this.bottomNav != null) {
            this.bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(false);
            this.bottomNav.setVisibility(View.GONE);
        }
        // Location updates for this context stop before super.onDestroy runs.
        SessionManager.forContext(this).locationControl().stop();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent() calls, such as the one in
        // handleIntentExtras, read the newest launch flags. onCreate does not run again for that
        // intent.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes only the home item, without acting on it. Any other item returns false and is
        // passed on.
        return item.getItemId() == android.R.id.home;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1: an empty or denied result shows a toast. When the permission is granted, the
            // picker is shown again only if the navigator still reports MEDIAPICKER as the current
            // tag.
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                } else if (getFragmentManager() != null && HomeNavigator.getInstance().getCurrentTag().matches("MEDIAPICKER")) {
                    showMediaPicker();
                }
                break;
            // Code 4 is the camera-tab request; it checks all of MEDIA_PERMISSIONS before the
            // camera shows and the navigator goes to state 0.
            case 4:
                if (grantResults.length > 0 && hasPermissions(this, MEDIA_PERMISSIONS)) {
                    menu = bottomNav.getMenu();
                    selectedMenuItem = menu.getItem(selectedTabIndex);
                    selectedMenuItem.setChecked(true);
                    showFragment(new CameraFragment(), "CAMERA");
                    getOnboardingController().changeState(0, true);
                }
                break;
            case 34:
                break;
            // Code 345: when granted, the open picker is popped and reopened through the
            // navigator. A denied or empty result shows a toast.
            case 345:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getFragmentManager() != null && HomeNavigator.getInstance().getCurrentTag().matches("MEDIAPICKER")) {
                        getSupportFragmentManager().popBackStack();
                        HomeNavigator.getInstance().showCenterFragment("MEDIAPICKER", null);
                    }
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            // Code 1800: once its first permission is granted, RECORD_AUDIO is requested
            // separately under audioPermissionRequestCode if it is still missing. A denial
            // requests nothing.
            case 1800:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && androidx.core.content.PermissionChecker.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, this.audioPermissionRequestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Temp files are cleared only while storage write permission is granted (0 is
        // PERMISSION_GRANTED). The video rescan runs on every resume.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            StorageUtils.clearTempFolder();
        }
        StorageUtils.rescanVideos(getApplicationContext());
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // In onboarding state 1 the activity finishes when it stops. In state 0 the stop only
        // clears the pending flag that onVideoEvent sets when recording starts.
        if (this.onboardingController != null && this.onboardingController.getState() == 1) {
            finish();
        }
        if (this.onboardingController != null && this.onboardingController.getState() == 0) {
            this.onboardingController.setPendingFlag(false);
        }
        super.onStop();
    }

    public HomeNavigator getNavigator() {
        return HomeNavigator.getInstance();
    }

    public OnboardingController getOnboardingController() {
        return this.onboardingController;
    }

    public LoaderOverlay getLoaderOverlay() {
        return loaderOverlay;
    }

    @SuppressLint("NewApi")
    public void popFragmentStack() {
        getSupportFragmentManager().popBackStack();
    }

    public void showFindFriend() {
        // Opens find-friend only when a tag is current and that tag isn't already FIND_FRIEND, so
        // repeated calls don't open it twice. With no current tag nothing opens.
        if (HomeNavigator.getInstance().getCurrentTag() != null && !HomeNavigator.getInstance().getCurrentTag().equals("FIND_FRIEND")) {
            HomeNavigator.getInstance().showCenterFragment("FIND_FRIEND", null);
        }
    }

    public void showSearch() {
        HomeNavigator.getInstance().showCenterFragment("SEARCH", null);
    }

    private void styleNavigation(BottomNavigationView navigation) {
        applyNavigationStyle(navigation);
    }

    /**
     * Public and static, with no activity state: labels are shown on every item and the background
     * is black.
     */
    public static void applyNavigationStyle(BottomNavigationView bottom_navigation) {
        bottom_navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottom_navigation.setBackgroundColor(Color.parseColor("#000000"));
    }

    @Override
    public void onPhotoEvent(String message, String data) {
        // Only photo_taken_event is handled. The mission flag goes into the share intent before it
        // is reset, so the next capture starts with it false.
        if (message.equals("photo_taken_event")) {
            Intent intent = ShareActivity.createCameraIntent(this, data, CameraFragment.sActive, false);
            CameraFragment.sActive = false;
            intent.putExtra("co.briviren.shuttapro.vietactivities.uri_photo_camera_frag", true);
            intent.putExtra("co.briviren.shuttapro.vietactivities.string_uri", data);
            startActivity(intent);
        }
    }

    /**
     * Replaces the centre frame and records the transaction under the same tag. A null fragment
     * changes nothing and returns false, which onNavigationItemSelected passes on, so the bar
     * leaves the tapped item unselected.
     */
    boolean showFragment(androidx.fragment.app.Fragment frame, String tag) {
        if (frame != null) {
            androidx.fragment.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.center_frame_home, frame, tag);
            trans.addToBackStack(tag);
            trans.commit();
            return true;
        }
        return false;
    }

    @Override
    public void onObject(Object obj) {
        // A non-null object must be a String, or the cast throws ClassCastException. The keyboard
        // is hidden for every tag except NOTIFICATION.
        if (obj != null) {
            String tag = (String) obj;

            if (tag.equals("PHOTO") || tag.equals("PROFILE") || tag.equals("NOTIFICATION") || tag.equals("MISSION")) {
            }
            if (!tag.equals("NOTIFICATION")) {
                KeyboardUtils.hideKeyboard(this);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        androidx.fragment.app.Fragment fragment = null;
        String tag = null;

        String current_state = HomeNavigator.getInstance().getCurrentTag();
        // An open media picker is popped before any tab change, so it does not stay above the new
        // fragment.
        if (current_state != null && current_state.matches("MEDIAPICKER")) {
            popFragmentStack();
        }

        ParseUser user = ParseUser.getCurrentUser();
        // For a null user, or for an anonymous-linked user after the dialog, fragment stays null,
        // so nothing is shown and false is returned.
        if (user != null) {
            if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
                if (!AppState.isOnline) {
                    showConnectDialog();
                } else {
                    showLoginDialog();
                }
            } else {
                switch (item.getItemId()) {
                    case R.id.navigation_camera:
                        // Tapping the camera tab while it is already checked does nothing. If
                        // media permissions are missing, they are requested under code 4 and
                        // fragment stays null, and the camera then opens from the permission
                        // result.
                        if (!item.isChecked()) {
                            if (!hasPermissions(this, MEDIA_PERMISSIONS)) {
                                MenuItem homeMenuItem = menu.getItem(selectedTabIndex);
                                homeMenuItem.setEnabled(true);
                                ActivityCompat.requestPermissions(this, MEDIA_PERMISSIONS, 4);
                                break;
                            }
                            fragment = new CameraFragment();
                            tag = "CAMERA";
                        }
                        break;
                    case R.id.navigation_home:
                        if (!item.isChecked()) {
                            fragment = new PhotoFragment();
                            tag = "PHOTO";
                        }
                        break;
                    // The mission tab is rebuilt on every tap, whether or not it is checked, and
                    // moves onboarding to state 2.
                    case R.id.navigation_mission:
                        fragment = new MissionFragment();
                        tag = "MISSION";
                        getOnboardingController().changeState(2, true);
                        break;
                    case R.id.navigation_profile:
                        if (!item.isChecked()) {
                            initProfileData(); // one's own profile, as OnboardingController.showProfileStep sets it
                            fragment = new ProfileFragment();
                            tag = "PROFILE";
                        }
                        break;
                    case R.id.navigation_notification:
                        // Notifications move onboarding to state 4 only when switching to them
                        // from another tab.
                        if (!item.isChecked()) {
                            fragment = new NotificationsFragment();
                            tag = "NOTIFICATION";
                            getOnboardingController().changeState(4, true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return showFragment(fragment, tag);
    }

    /**
     * Checks each permission in turn and returns false at the first one not granted. A null
     * context, a null array or an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setCrashlyticsUser(ParseUser crashlyticsUser) {
        if (crashlyticsUser != null) {
            com.parse.ParseObject p = null;
            try {
                // fetchIfNeeded loads the user's fields if they are not loaded yet and blocks
                // until it is done. If it throws, the display name is skipped, but email and
                // username are still set.
                p = crashlyticsUser.fetchIfNeeded();
                Crashlytics.setString("Display Name", p.getString("displayName"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Crashlytics.setUserEmail(crashlyticsUser.getEmail());
            Crashlytics.setUserName(crashlyticsUser.getUsername());

        }
    }

    /**
     * Only the reference is kept. onVideoEvent copies its entries into the tool intent when the
     * video does not come from a mission.
     */
    public void saveState(Bundle savedState) {
        this.savedState = savedState;
    }

    @Override
    public void onVideoEvent(String message, String data) {
        // Recording start sets the pending flag, which the finished-video event and onStop in
        // state 0 clear.
        if (message.equals("start_recording_event") && this.onboardingController != null) {
            this.onboardingController.setPendingFlag(true);
        }
        // Finished video: the tool intent gets either the mission flag (and sActive is reset) or
        // the saved bundle, plus from_video_taken_event. This activity then fades out and
        // finishes.
        if (message.equals("video_taken_event")) {
            if (this.onboardingController != null) {
                this.onboardingController.setPendingFlag(false);
            }
            logVideoFromCamera();
            Intent intent = BrivirenToolIntents.createIntent(this, data);

            if (CameraFragment.sActive) {
                intent.putExtra("co.briviren.shuttapro.vietactivities.from_mission", true);
                CameraFragment.sActive = false;

            } else {
                if (this.savedState != null) {
                    intent.putExtras(this.savedState);
                }
            }
            intent.putExtra(
                    "co.briviren.shuttapro.vietactivities.from_video_taken_event",
                    true);

            startActivity(intent);
            this.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
            finish();
        }
        // State 1 also makes onStop finish this activity.
        if (message.equals("go_to_timeline_event") && this.onboardingController != null) {
            this.onboardingController.changeState(1, true);
        }
    }

    /**
     * The mini-game's result is recorded; the player goes back to the screen that opened it.
     */
    @Override
    public void onContinue(String missionName) {
        popFragmentStack();
    }

    /**
     * A lost game starts again: the same game replaces it in the centre frame.
     */
    @Override
    public void onNewGame(String missionName) {
        // The arguments are read before the pop, while the old game can still be found, so the new
        // game starts with the same arguments.
        Bundle args = HomeNavigator.getInstance().findFragment("MINIGAME_FRAGMENT").getArguments();
        popFragmentStack();
        HomeNavigator.getInstance().showCenterFragment("MINIGAME_FRAGMENT", args);
    }

    private void onSetupComplete() {}

    final void onLayoutSettled() {}
}
