/*
 * Drives the sign-in screen: each request shows the loading indicator and hands this presenter to
 * a DefaultSignInService as the callback, and each outcome then updates the view.
 */
package co.briviren.shuttapro.presenters;

import android.app.Activity;

import co.briviren.shuttapro.callbacks2.SignInCallback;
import co.briviren.shuttapro.views.LoadingIndicator;
import co.briviren.shuttapro.views.SignInPromptView;
import co.briviren.shuttapro.views.SignInView;

public class SignInPresenterImpl implements SignInPresenter, SignInCallback {

    protected Activity activity;
    private LoadingIndicator view;
    private SignInService service;


    /**
     * The view must implement SignInView for sign-in outcomes and SignInPromptView for
     * verification outcomes, since those callbacks cast it.
     */
    public SignInPresenterImpl(Activity activity, LoadingIndicator view) {
        this.activity = activity;
        this.view = view;
        this.service = new DefaultSignInService();
    }


    @Override
    public void signIn(String emailOrUsername, String password) {
        view.showProgress();
        service.authenticate(emailOrUsername, password, this);
    }

    @Override
    public void onAccountNotFound() {
        view.hideProgress();
        ((SignInView)view).showAccountNotFound();
    }

    /**
     * Success only clears the indicator; no message is shown.
     */
    @Override
    public void onSignInDone() {
        view.hideProgress();
    }

    @Override
    public void onWrongPassword() {
        view.hideProgress();
        ((SignInView)view).showWrongPassword();
    }

    @Override
    public void onEmailMissing() {
        view.hideProgress();
        ((SignInView)view).showEmailMissing();
    }

    @Override
    public void onVerified() {
        view.hideProgress();
        ((SignInPromptView)view).showVerifiedMessage();
    }

    /**
     * This is the only outcome that does not hide the indicator; the view gets this presenter as
     * the callback for its verification prompt.
     */
    @Override
    public void onNotVerified() {
        ((SignInPromptView)view).promptVerification(this);
    }

    @Override
    public void verifyEmail(String email) {
        view.showProgress();
        service.checkEmailVerified(email, this);
    }

}
