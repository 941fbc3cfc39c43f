/*
 * Tracks the active home tab as an int state (0 camera, 1 the resting state set by hideStep, 2
 * mission, 3 profile, 4 notification) and mirrors it into HomeNavigator's tab index through
 * setState. changeState is the entry point: it drops to state 1, runs completeCameraStep when
 * leaving camera or mission, and then posts a DelayedAction. That action calls the matching show
 * method, which adds the tab's fragment if needed, sets the state and may show a one-time
 * onboarding overlay or dialog. The other public methods put the chosen user or photo into static
 * fields of AppState or the detail fragments, then ask HomeNavigator for a center fragment.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.fragments.CameraFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment;
import co.briviren.shuttapro.fragments.PhotoDetailFragment2;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;

import com.parse.ParseUser;

import java.util.HashMap;

public class OnboardingController {

    /**
     * Package-private so DismissClickListener can pass it to AppPreferences.
     */
    Activity activity;
    private ViewGroup rootView;
    /**
     * Set by showCameraPermissionDialog and dismissed by DismissClickListener through this
     * package-private field.
     */
    BrivirenDialog dialog;

    private boolean cameraShown = true;
    private boolean stepVisible = true;
    /**
     * Starts at 1 and is assigned only in setState, so it always matches the tab index last sent
     * to HomeNavigator.
     */
    private int state = 1;
    /**
     * Starts at -1. The camera cleanup in handlePendingCamera and handleCameraStuff runs only when
     * the value is 0, and handleCameraStuff sets it back to -1 afterwards.
     */
    private int pendingCaseType = -1;
    /**
     * Passed to handleCameraStuff; while it is null, that method creates a new CameraFragment on
     * each call.
     */
    private CameraFragment cameraSession;
    private boolean pendingFlag;
    private boolean ready = true;

    public OnboardingController(Activity activity) {
        this.activity = activity;
        // The lookup happens once, so the activity's content must already contain R.id.root;
        // onboarding overlays are inflated into this view.
        rootView = (ViewGroup) activity.findViewById(R.id.root);
    }

    /**
     * Runs on every visit to the mission step; the parameter map is always empty.
     */
    private void trackOnboarding() {
        HashMap<String, String> params = new HashMap<>();
        IntercomHelper.logPageViewMissions(params);
    }

    /**
     * The dialog is stored in the field before show so that DismissClickListener can dismiss it
     * later; the message is set only after show.
     */
    private void showCameraPermissionDialog() {
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.title_camera_alert));
        builder.setOption1(activity.getString(R.string.ok), new DismissClickListener(this));
        dialog = builder.createDialog(1);
        dialog.show();
        dialog.showMessage(activity.getString(R.string.message_onboarding_camera_welcome));
    }

    final void showCamera(boolean animate) {
        // The CAMERA fragment is added only when hasFragment reports it absent, so repeated visits
        // do not add it again.
        if (!HomeNavigator.getInstance().hasFragment("CAMERA")) {
            HomeNavigator.getInstance().addFragment("CAMERA");
        }

        cameraShown = false;
        // state must be 0 before handleCameraStuff, which takes the camera-on branch from it.
        setState((byte)0);
        handleCameraStuff(state, cameraSession, activity);

        timber.log.Timber.d("life_cycle debug_onboarding showCamera");
        // The welcome dialog opens on every camera visit until its OK button marks camera
        // onboarding done.
        if (!AppPreferences.isCameraOnboardingDone(activity)) {
            showCameraPermissionDialog();
        }
    }

    final void showMissionStep(boolean animate) {
        if (!HomeNavigator.getInstance().hasFragment("MISSION")) {
            HomeNavigator.getInstance().addFragment("MISSION");
        }

        cameraShown = false;

        trackOnboarding();

        setState((byte)2);

        // The overlay appears only while mission onboarding is not marked done; OnboardingHelper
        // checks that preference itself.
        OnboardingHelper.showMissionOnboarding(activity, rootView);
    }

    /**
     * Points AppState at the current user before the profile shows: by record when
     * isOnline is set, otherwise by object id.
     */
    final void showProfileStep(boolean animate) {

        // The offline branch calls getObjectId, so AppState.currentUser must be set before this
        // step runs.
        if (AppState.isOnline) {
            AppState.currentUserRecord = AppState.currentUser;
        } else {
            AppState.currentUsername = AppState.currentUser.getObjectId();
        }

        if (!HomeNavigator.getInstance().hasFragment("PROFILE")) {
            HomeNavigator.getInstance().addFragment("PROFILE");
        }

        stepVisible = false;
        // Unlike the mission and notification steps, this step shows no onboarding overlay.
        setState((byte)3);
    }

    final void showNotificationStep(boolean animate) {

        if (!HomeNavigator.getInstance().hasFragment("NOTIFICATION")) {
            HomeNavigator.getInstance().addFragment("NOTIFICATION");
        }

        stepVisible = false;
        setState((byte)4);

        // Uses the same overlay flow as the mission step, gated by the notification preference.
        OnboardingHelper.showNotificationOnboarding(activity, rootView);
    }

    private void hideStep(boolean animate) {
        stepVisible = true;

        setState((byte)1);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so changeState must be called on a
     * thread that has one. Each call posts its own action, and a later change does not remove a
     * pending one.
     */
    private void postStep(int state, final boolean animate) {
        Handler handler = new Handler();
        handler.postDelayed(new DelayedAction(this, state, animate), 300);
    }

    /**
     * handlePendingCamera must run before handleCameraStuff, which resets pendingCaseType to -1.
     */
    private void completeCameraStep(boolean animate) {

        cameraShown = true;

        // Setting state 1 first makes handleCameraStuff take the camera-off branch.
        setState((byte)1);
        handlePendingCamera();
        handleCameraStuff(state, cameraSession, activity);
    }

    /**
     * The same tab again changes nothing. Otherwise hideStep resets state to 1, the previous state
     * decides the cleanup, and any newState other than 1 is shown after a 300 ms delay.
     */
    public void changeState(int newState, boolean animate) {
        // Example: changeState(2, false) from 0 sets state to 1 through hideStep and
        // completeCameraStep, then posts 2. After 300 ms, showMissionStep sets state to 2.
        int oldState = state;

        if ((oldState == 1 && newState == 1)
                || (oldState == 3 && newState == 3)
                || (oldState == 4 && newState == 4)
                || (oldState == 0 && newState == 0)
                || (oldState == 2 && newState == 2)) {
            return;
        }

        hideStep(false);

        if (oldState == 3 || oldState == 4) {
            hideStep(false);
        }

        if (oldState == 0 || oldState == 2) {
            completeCameraStep(false);
        }

        // During the delay, state reads 1. A newState other than 0, 2, 3 or 4 is still posted, but
        // DelayedAction ignores it, so state stays 1.
        if (newState != 1) {
            postStep(newState, false);
        }
    }

    /**
     * showCamera calls this with state 0: it enters camera mode and turns the camera on.
     * completeCameraStep calls it with state 1, and then the exit branch runs only if
     * pendingCaseType is 0. Exceptions from the camera calls are printed and swallowed, so the
     * KeyboardUtils mode change stays in place even when the camera call fails.
     */
    private void handleCameraStuff(int state, CameraFragment cameraFragment, Activity activity) {
        if (cameraFragment == null) {
            cameraFragment = new CameraFragment();
        }

        if (state == 0) {
            if (!AppPreferences.isCameraOnboardingDone(activity)) {
                // This only logs; the camera turns on whether or not onboarding is done.
                timber.log.Timber.d("handleCameraStuff(): debug_onboarding");
            }

            KeyboardUtils.enterCameraMode(activity);
            try {
                cameraFragment.turnCameraOn();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (pendingCaseType == 0) {
                KeyboardUtils.exitCameraMode(activity);
                try {
                    cameraFragment.turnCameraOff();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The reset lets the exit branch run at most once per pending request, and
                // setPendingFlag(false) clears the matching flag.
                pendingCaseType = -1;
                setPendingFlag(false);
            }
        }
    }

    /**
     * When pendingCaseType is 0, this clears CameraFragment's static active flag and calls
     * saveState(null). The cast requires the controller's activity to be a HomeActivity.
     */
    private void handlePendingCamera() {
        if (pendingCaseType == 0) {
            CameraFragment.sActive = false;

            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.saveState(null);
        }
    }

    /**
     * A null id does nothing. Otherwise the id goes into AppState.currentUsername before PROFILE
     * is shown, and navigation errors are printed and logged, not rethrown.
     */
    public void showProfileById(String profileId) {

        if (profileId != null) {

            AppState.currentUsername = profileId;

            try {
                HomeNavigator.getInstance().showCenterFragment("PROFILE", null);
            } catch (Exception ex) {
                ex.printStackTrace();
                timber.log.Timber.i("showUserProfile(): error %s cause %s", ex.getMessage(), ex.getCause());
            }
        }
    }

    /**
     * The photo is passed through the static PhotoDetailFragment.currentPhoto, so it is set before
     * showCenterFragment. A null photo shows an error dialog and does not navigate.
     */
    public void showVideoDetail(Photo photo, Bundle args) {
        if (photo != null) {
            PhotoDetailFragment.currentPhoto = photo;

            try {
                HomeNavigator.getInstance().showCenterFragment("VIDEO_DETAIL", args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            new DialogHelper(activity).showError(null, R.string.error_load_video, false, false);
        }
    }

    public void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    /**
     * Stores the user record rather than an id in AppState. A null user does nothing, and
     * navigation errors are only logged.
     */
    public void showProfileUser(ParseUser user) {
        if (user != null) {

            AppState.currentUserRecord = user;

            try {

                timber.log.Timber.d("showUserProfile(): ok why isnt this working onBackPressed():");

                HomeNavigator.getInstance().showCenterFragment("PROFILE", null);
            } catch (Exception ex) {
                timber.log.Timber.i("showUserProfile(): error %s cause %s", ex.getMessage(), ex.getCause());
            }
        }
    }

    /**
     * Follows the same flow as showVideoDetail, but opens IMAGE_DETAIL and uses the photo-load
     * error text.
     */
    public void showImageDetail(Photo photo, Bundle args) {
        if (photo != null) {
            PhotoDetailFragment.currentPhoto = photo;

            try {
                HomeNavigator.getInstance().showCenterFragment("IMAGE_DETAIL", args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            new DialogHelper(activity).showError(null, R.string.load_photo_fail, false, false);
        }
    }

    /**
     * Passes the image key through the static PhotoDetailFragment2.photoKey without args. Unlike
     * the other show methods, it does not catch an exception from showCenterFragment.
     */
    public void showImageDetailPath(String cameraImage) {
        if (cameraImage != null) {
            PhotoDetailFragment2.photoKey = cameraImage;
            HomeNavigator.getInstance().showCenterFragment("IMAGE_DETAIL", null);
        } else {
            new DialogHelper(activity).showError(null, R.string.load_photo_fail, false, false);
        }
    }

    /**
     * Takes a byte, so callers cast the tab code; the stored state and HomeNavigator's tab index
     * change together.
     */
    public void setState(byte state) {
        this.state = state;
        HomeNavigator.getInstance().setTabIndex(state);
    }

    public int getState() {
        return state;
    }
}
