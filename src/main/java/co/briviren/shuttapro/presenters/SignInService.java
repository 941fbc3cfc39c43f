/*
 * Asynchronous sign-in checks; each one answers through the passed SignInCallback rather than a
 * return value.
 */
package co.briviren.shuttapro.presenters;

import co.briviren.shuttapro.callbacks2.SignInCallback;

public interface SignInService {

    void authenticate(String emailOrUsername, String password, SignInCallback callback);


    void checkEmailVerified(String email, SignInCallback callback);
}
