/*
 * Runs sign-in checks through AuthHelper, with one flag adapter per check turning each yes/no
 * answer into SignInCallback outcomes.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.callbacks2.SignInCallback;

public class DefaultSignInService implements SignInService {

    public DefaultSignInService() {

    }


    @Override
    public void authenticate(String emailOrUsername, String password, SignInCallback callback) {
        // Input that is not a valid email, such as a plain username, stops here with
        // onEmailMissing before any lookup.
        if (AuthHelper.isValidEmail(emailOrUsername)) {
            AuthHelper.checkEmailExists(emailOrUsername, new AccountExistsCallback(this, callback));
        } else {
            callback.onEmailMissing();
        }
    }


    @Override
    public void checkEmailVerified(String email, SignInCallback callback) {
        AuthHelper.checkUsernameExisting(email, new VerifiedCheckCallback(this, callback));
    }
}
