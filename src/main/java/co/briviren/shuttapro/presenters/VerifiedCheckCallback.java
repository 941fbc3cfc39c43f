/*
 * Turns the yes/no flag from AuthHelper's username check into the verified or not-verified outcome
 * for a SignInCallback.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.callbacks.FlagCallback;
import co.briviren.shuttapro.callbacks2.SignInCallback;

class VerifiedCheckCallback implements FlagCallback {

    final DefaultSignInService service;
    final SignInCallback callback;


    VerifiedCheckCallback(DefaultSignInService service, SignInCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    @Override
    public void onFlag(boolean exists) {
        // True calls onVerified and false calls onNotVerified, which in SignInPresenterImpl opens
        // the verification prompt.
        if (exists) {
            this.callback.onVerified();
        } else {
            this.callback.onNotVerified();
        }
    }

}
