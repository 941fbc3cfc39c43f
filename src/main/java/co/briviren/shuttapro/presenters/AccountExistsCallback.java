/*
 * Turns the yes/no answer of an account-existence lookup into a sign-in outcome for the waiting
 * SignInCallback.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.callbacks.FlagCallback;
import co.briviren.shuttapro.callbacks2.SignInCallback;

class AccountExistsCallback implements FlagCallback {

    final DefaultSignInService service;
    final SignInCallback callback;


    AccountExistsCallback(DefaultSignInService service, SignInCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    @Override
    public void onFlag(boolean exists) {
        // True maps to onWrongPassword and false to onAccountNotFound, so exactly one outcome
        // fires per flag.
        if (exists) {
            this.callback.onWrongPassword();
        } else {
            this.callback.onAccountNotFound();
        }
    }
}
