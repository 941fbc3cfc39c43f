/*
 * Shows the current Parse user's rewards and runs the redeem flow. A redeem click stores the row
 * position and opens a warning dialog; confirming it opens a countdown dialog that loads the row's
 * redeem URL, adjusted by LanguageUrlHelper for the Vietnamese flag, in a JavaScript-enabled web
 * view and starts a five-minute timer. The reward is saved as redeemed when that timer finishes or
 * when the user confirms the cancel dialog the page can open, and a successful save marks the
 * adapter row. The header's rank action opens a rating prompt.
 */
package co.briviren.shuttapro.reward.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.RewardAdapter;
import co.briviren.shuttapro.camera.data.ParseDataSourceImpl;
import co.briviren.shuttapro.leaderboard.data.RewardRepositoryImpl;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.helpers.LanguageUrlHelper;
import co.briviren.shuttapro.helpers.RewardHelper;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.ui.RatePromptDialog;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;

import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Locale;

public class RewardFragment extends Fragment implements RewardView {
    private RewardPresenter presenter;
    RewardAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Row being redeemed. It is written on each redeem click and read later by the bridge, the
     * save and its callback, so all these steps act on whichever row was clicked last.
     */
    int position;
    /**
     * Boxed flag set from the default locale in onResume and passed to LanguageUrlHelper; it is
     * null before the first resume.
     */
    private Boolean isVietnamese;
    /**
     * Package-private, so the listener and timer classes in this package can reach these dialogs
     * and views.
     */
    CountDownTimer countdownTimer;
    BrivirenDialog countdownDialog;
    BrivirenDialog confirmDialog;
    BrivirenDialog cancelDialog;
    TextView countdownText;
    WebView webView;
    private RewardAdapter.RewardActionListener ratingListener = new RewardRatingListener(this);
    private RewardAdapter.RewardHeaderListener starRateListener = new StarRateListener(this);

    /**
     * Methods that the page in the countdown web view can call from JavaScript.
     */
    private class JsBridge {
        @JavascriptInterface
        public void jsCallback(final String str) {
            if (null != str) {
                timber.log.Timber.d("jsCallback(): redeemed reward %s", str);
                // Sends the page's string, together with the object id of the row at position, to
                // RewardHelper.
                RewardHelper.fetchUserReward(str, adapter.getRewardObject(position).getObjectId());
            }
        }

        @JavascriptInterface
        public void onRedeemedButtonClick() {
            showCancelDialog();
        }
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new DialogHelper(getContext()).buildWarningDialog(R.string.title_redeem_reward, R.string.warning_cancel_redeem_code, new RedeemCancelListener(this));
        }
        cancelDialog.show();
    }

    final void showCountdownDialog() {
        // The dialog, text view and web view are built once and reused on later redeems.
        if (countdownDialog == null) {
            BrivirenDialog.BrivirenDialogBuilder dialogBuilder = new BrivirenDialog.BrivirenDialogBuilder(getContext());
            countdownDialog = dialogBuilder.createDialog(4);
            countdownText = dialogBuilder.getMessageView();
            webView = dialogBuilder.getWebView();
            // The same bridge type is registered under two names, so the page can call it as
            // androidInterface or as Android.
            webView.addJavascriptInterface(new JsBridge(), "androidInterface");
            webView.addJavascriptInterface(new JsBridge(), "Android");
            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }
        String url = adapter.getRedeemUrl(position);
        timber.log.Timber.d("showCountdownDialog(): debug_language oldUrl %s", url);
        // With no redeem URL the dialog stays closed and no countdown starts.
        if (null != url) {
            countdownDialog.show();
            String correctUrl = LanguageUrlHelper.appendLanguage(isVietnamese, url);
            timber.log.Timber.d("processUrlBasedOnLocation(): debug_language url %s", url);
            webView.loadUrl(correctUrl);
            startCountdown();
        }
    }

    final void showRateDialog() {
        timber.log.Timber.d("showRateDialog(): called");
        RatePromptDialog ratePromptDialog = new RatePromptDialog(getActivity());
        ratePromptDialog.setLaunchCount(0);
        ratePromptDialog.setDontShowAgain(true);
        // Requires a logged-in Parse user, since the current user is dereferenced here.
        ratePromptDialog.setUserId(ParseUser.getCurrentUser().getObjectId());
        ratePromptDialog.prompt();
    }

    final void showConfirmDialog() {
        if (confirmDialog == null) {
            // Built with an empty message; the warning text is set after each show.
            confirmDialog = new DialogHelper(getContext()).buildWarningDialog(R.string.warning_confirm_reward_title, R.string.empty, new RedeemConfirmListener(this));
        }
        confirmDialog.show();
        confirmDialog.showMessage(getActivity().getString(R.string.warning_before_redeem_code));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return initUI(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter fetches only while its list is empty, so later resumes don't reload.
        presenter.start();
        timber.log.Timber.d("onResume(): %s", Locale.getDefault().getLanguage());
        String locale = Locale.getDefault().getLanguage();
        if (locale != null) {
            // matches needs the whole language code to equal vi; any other language sets the flag
            // to false.
            if (locale.matches("vi")) {
                timber.log.Timber.d("onResume(): mIsLanguageVietnamese = true");
                isVietnamese = true;
            } else {
                timber.log.Timber.d("onResume(): mIsLanguageVietnamese = false;");
                isVietnamese = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void startCountdown() {
        // 300000 ms is five minutes, ticking every 1000 ms; countdownTimer keeps the latest timer
        // so it can be cancelled.
        countdownTimer = new RedeemCountdownTimer(this, 300000, 1000).start();
    }

    private void logScreenView() {
        IntercomHelper.logPageViewRewardsManager(new HashMap<>());
    }

    final void saveReward() {
        // Saves the Parse object of the row at the current position; RedeemSaveCallback reports
        // the result.
        presenter.redeemReward(adapter.getRewardObject(position), new RedeemSaveCallback(this));
    }

    private View initUI(LayoutInflater inflater, ViewGroup container) {
        timber.log.Timber.d("initUI(): fuck a duck!");
        View root = inflater.inflate(R.layout.fragment_reward, container, false);
        // The presenter works through a ParseDataSourceImpl singleton built over the reward
        // repository singleton.
        ParseDataSourceImpl parseRepository = ParseDataSourceImpl.getInstance(
                RewardRepositoryImpl.getInstance(getContext()));
        presenter = new RewardPresenterImpl(parseRepository, this);
        recyclerView = (RecyclerView) root.findViewById(R.id.fragment_reward_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the presenter's own list, so rewards appended after onResume appear
        // once onItemInserted notifies the adapter.
        adapter = new RewardAdapter(presenter.getRewards(), ratingListener, starRateListener);
        recyclerView.setAdapter(adapter);
        logScreenView();
        return root;
    }

    @Override
    public void onItemInserted(int index) {
        adapter.notifyItemInserted(index);
    }

    @Override
    public void onResult(RewardPresenter presenter) {

    }


}
