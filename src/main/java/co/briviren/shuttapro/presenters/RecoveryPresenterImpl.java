/*
 * Connects the login screen's view to a DefaultRecoveryRouter: each request shows progress, then
 * the router reports back to this presenter, which updates the view.
 */
package co.briviren.shuttapro.presenters;

import android.app.Activity;

import co.briviren.shuttapro.callbacks2.RecoveryCallback;
import co.briviren.shuttapro.views.ProgressView;
import co.briviren.shuttapro.views.RecoveryView;

/**
 * Acts as its own RecoveryCallback, so every outcome hides the progress shown by logIn
 * or logInWithTwitter.
 */
public class RecoveryPresenterImpl implements RecoveryPresenter, RecoveryCallback {

    Activity activity;
    ProgressView view;
    /**
     * Always a DefaultRecoveryRouter for the same activity, created in the constructor.
     */
    RecoveryRouter router;

    /**
     * The view must also implement RecoveryView, because the success and not-found outcomes cast
     * it to that type.
     */
    public RecoveryPresenterImpl(Activity activity, ProgressView view) {
        this.activity = activity;
        this.view = view;
        router = new DefaultRecoveryRouter(activity);
    }


    @Override
    public void logIn(String emailOrUsername, String password) {
        view.showProgress();
        router.logIn(emailOrUsername, password, this);
    }


    @Override
    public void onSuccess() {
        view.hideProgress();
        ((RecoveryView)view).showInvalidCredentials();
    }

    @Override
    public void onNotFound() {
        view.hideProgress();
        ((RecoveryView)view).showUnknownEmail();
    }

    @Override
    public void onCancelled() {
        view.hideProgress();
    }

    @Override
    public void onError() {
        // Errors are shown through the plain ProgressView, so no cast is needed here.
        view.hideProgress();
        view.showError();
    }


    @Override
    public void logInWithTwitter() {
        view.showProgress();
        router.logInWithTwitter(activity, this);
    }

}
