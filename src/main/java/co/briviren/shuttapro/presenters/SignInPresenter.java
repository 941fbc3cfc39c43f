/*
 * Actions the sign-in screen requests; results arrive later through SignInCallback.
 */
package co.briviren.shuttapro.presenters;

public interface SignInPresenter {

    public void verifyEmail(String email);
    public void signIn(String emailOrUsername, String password);
}
