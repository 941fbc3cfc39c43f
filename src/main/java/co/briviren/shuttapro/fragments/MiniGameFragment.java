/*
 * Hosts a web-based mini game for one BalloonLocation in a WebView and turns its outcomes into
 * native dialogs. onCreateView reads the location and ids from the arguments. initData then copies
 * the location's fields, exposes a MiniGameBridge to page script as "Android" with result and
 * spinner handlers bound to this fragment, and loads the landmark URL with the language applied.
 * The three show…Dialog methods build dialogs whose button listeners record completion through
 * MissionHelper and report to the host activity through Listener. onAttach must have run first,
 * since the bridge and every dialog use the stored context and listener.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.LanguageUrlHelper;
import co.briviren.shuttapro.helpers.MiniGameBridge;
import co.briviren.shuttapro.model.BalloonLocation;

import java.util.Locale;

public class MiniGameFragment extends androidx.fragment.app.Fragment {
    // Root mWebView for this fragment
    private WebView webView;

    // Data
    private BalloonLocation item;

    /**
     * Boxed flags copied from the location by initData; they stay null until it runs.
     */
    private Boolean approved;
    private Boolean premium;
    private Boolean open;
    private Boolean isVietnamese;
    private Boolean debugEnabled;
    private Boolean fullscreen;
    private Boolean dismissed = false;

    private String landmark;
    /**
     * The location's directions value. It is passed to the bridge and used as the stage when the
     * dialog listeners record completion.
     */
    String stage;
    String name;
    String status;
    // Read from the arguments: missionId is the checkpoint's balloonLocations id and locationId
    // the location mission's Missions id, as MissionHelper.setLocationMissionCompleted takes them.
    String missionId;
    String locationId;
    String missionTitle;
    private String link;
    private String url;
    /**
     * Not assigned in this class, so it stays 0 when passed to the bridge.
     */
    private int reached;
    /**
     * The location's score as an int, handed to the bridge.
     */
    private int threshold;
    private boolean verified;

    /**
     * Set in onAttach; used to build the bridge and every dialog.
     */
    Context context;
    /**
     * The host activity cast in onAttach. A host that does not implement Listener throws
     * ClassCastException there.
     */
    MiniGameFragment.Listener listener;
    /**
     * Each dialog field holds the last dialog built by its show method, so the matching button
     * listener can dismiss it.
     */
    BrivirenDialog successDialog;
    BrivirenDialog spinnerDialog;
    BrivirenDialog lostDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MiniGameFragment() {
    }

    /**
     * Runs after onCreateView, so on recreation initData has already used the item from the
     * arguments before the saved one is restored here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore the saved item.
            item = savedInstanceState.getParcelable("ITEM_KEY");
        }
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, and the cast to Listener happens here, so a
        // wrong host fails as soon as it attaches.
        this.context = context;
        listener = (Listener) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_minigame,
                container, false);
        // Retaining the instance keeps this fragment and its fields across configuration changes,
        // such as the rotation allowed just below.
        setRetainInstance(true);
        // Orientation is unlocked while the game is shown; onDestroy locks it back to portrait.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        webView = (WebView) rootView.findViewById(R.id.minigame_webview);

        WebSettings webSettings = webView.getSettings();
        // url is set to empty here and not assigned elsewhere in this class, so initData's url
        // branch does not load it.
        url = "";
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        Bundle bundle = getArguments();

        // Arguments carrying BALLOON_ITEM are a precondition, because initData reads item without
        // a null check.
        if (bundle != null) {
            item = bundle.getParcelable("BALLOON_ITEM");
            missionId = bundle.getString("MISSION_ID");
            locationId = bundle.getString("LOCATION_ID");
            missionTitle = bundle.getString("MISSION_TITLE");
            if (item != null)
                timber.log.Timber.d("initData(): mItem %s", item.getAddress());
            else
                timber.log.Timber.d("initData(): mItem is null");

        } else {
            timber.log.Timber.d("onCreate arguments are null");
        }

        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lockPortrait();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("ITEM_KEY", item);
    }

    /**
     * Must run after webView is found and item is set. Every value the bridge needs is copied from
     * item before the bridge is created.
     */
    private void initData() {
        landmark = item.getLandmark();
        threshold = item.getScore().intValue();
        stage = item.getDirections();
        name = item.getName();
        verified = item.isVerified();
        approved = item.isApproved();
        status = item.getStatus();
        link = item.getLink();
        premium = item.isPremium();
        open = item.isOpen();

        // The bridge is registered under the name "Android" before any loadUrl, so page script can
        // reach it on the first load.
        webView.addJavascriptInterface(
                new MiniGameBridge(context, threshold, stage, debugEnabled,
                        fullscreen, reached, new MiniGameResultHandler(this),
                        new SpinnerResultHandler(this)), "Android");

        String language = Locale.getDefault().getLanguage();

        if (language != null) {
            // matches needs the whole language code to be "vi", so only Vietnamese sets the flag
            // to true.
            if (language.matches("vi")) {
                timber.log.Timber.d("onResume(): mIsLanguageVietnamese = true");
                isVietnamese = true;
            } else {
                timber.log.Timber.d("onResume(): mIsLanguageVietnamese = false;");
                isVietnamese = false;
            }

            if (!url.equals("") && url != null) {
                webView.loadUrl(url);
            }
        }

        // The landmark with the language applied is the URL that is loaded last, so it is the page
        // the WebView ends up on.
        String languageUrl = LanguageUrlHelper.appendLanguage(isVietnamese, landmark);
        timber.log.Timber.d("initData(): debug_language %s", languageUrl);
        webView.loadUrl(languageUrl);
    }

    /**
     * Option 1 records completion and continues through CheckpointNewGameListener; option 2 uses
     * DialogDismissListener. The dialog is kept in successDialog so the listener can dismiss it.
     */
    void showMissionCompleteSuccessDialog(String mission,
                                           String message,
                                           boolean typeIsCheckpoint) {
        // The returned Resources are discarded. The call throws IllegalStateException when the
        // fragment is not attached, before any dialog is built.
        getResources();
        timber.log.Timber.d("showMissionCompleteSuccessDialog(): typeIsCheckPoint %b isOnboarding %b",
                !typeIsCheckpoint, !approved);

        BrivirenDialog.BrivirenDialogBuilder builder =
                new BrivirenDialog.BrivirenDialogBuilder(context);
        builder.setTitle(getString(R.string.success));
        builder.setOption1(
                getString(R.string.message_minigame_new_game),
                new CheckpointNewGameListener(this, mission));
        builder.setOption2(
                getString(R.string.message_minigame_continue),
                new DialogDismissListener(this));

        successDialog = builder.createDialog(1);
        successDialog.show();
        successDialog.showMessage(message);
    }

    /**
     * name fills the format argument of the lost message, while missionName goes to
     * LostNewGameListener.
     */
    final void showLostDialog(String missionName, String name) {
        BrivirenDialog.BrivirenDialogBuilder builder =
                new BrivirenDialog.BrivirenDialogBuilder(context);
        builder.setOption1(getString(R.string.message_minigame_new_game),
                new LostNewGameListener(this, missionName));
        lostDialog = builder.createDialog(1);
        lostDialog.show();
        lostDialog.showMessage(
                getString(R.string.message_minigame_lost, name));
    }

    /**
     * getActivity is null after detach; the portrait lock is then skipped.
     */
    private void lockPortrait() {
        if (getActivity() != null)
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * completedScore is handed to SpinnerCompleteListener as the reward it records. The dialog is
     * kept in spinnerDialog for that listener to dismiss.
     */
    void showSpinnerDialog(String mission, String message,
                           int completedScore) {
        getResources();
        BrivirenDialog.BrivirenDialogBuilder builder =
                new BrivirenDialog.BrivirenDialogBuilder(context);
        builder.setOption1(
                getString(R.string.message_minigame_new_game),
                new SpinnerCompleteListener(this, mission, completedScore));
        spinnerDialog = builder.createDialog(1);
        spinnerDialog.show();
        spinnerDialog.showMessage(message);
    }

    /**
     * Implemented by the host activity. onContinue is called by the success and spinner handlers,
     * onNewGame by the lost handler, each with the mission name.
     */
    public interface Listener {
        void onContinue(String missionName);

        void onNewGame(String missionName);
    }
}
