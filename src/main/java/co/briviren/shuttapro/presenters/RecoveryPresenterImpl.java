package co.briviren.shuttapro.presenters;

import android.app.Activity;

import co.briviren.shuttapro.callbacks2.RecoveryCallback;
import co.briviren.shuttapro.views.ProgressView;
import co.briviren.shuttapro.views.RecoveryView;

/**
 * Acts as its own RecoveryCallback, so every outcome hides the progress shown by requestRecovery
 * or openMailApp.
 */
public class RecoveryPresenterImpl implements RecoveryPresenter, RecoveryCallback {

    Activity activity;
    ProgressView view;
    RecoveryRouter router;

    /**
     * The view must also implement RecoveryView; onSuccess and onNotFound cast to it and throw
     * ClassCastException otherwise.
     */
    public RecoveryPresenterImpl(Activity activity, ProgressView view) {
        this.activity = activity;
        this.view = view;
        router = new DefaultRecoveryRouter(activity);
    }


    @Override
    public void requestRecovery(String emailOrUsername, String checksum) {
        // Progress is shown before the request so that the callback has something to hide.
        view.showProgress();
        router.sendRecoveryEmail(emailOrUsername, checksum, this);
    }


    @Override
    public void onSuccess() {
        view.hideProgress();
        ((RecoveryView)view).showRecoverySent();
    }

    @Override
    public void onNotFound() {
        view.hideProgress();
        ((RecoveryView)view).showRecoveryFailed();
    }

    @Override
    public void onCancelled() {
        // Cancellation hides progress but shows no message.
        view.hideProgress();
    }

    @Override
    public void onError() {
        view.hideProgress();
        view.showError();
    }


    @Override
    public void openMailApp() {
        view.showProgress();
        router.showMailChooser(activity, this);
    }

}
