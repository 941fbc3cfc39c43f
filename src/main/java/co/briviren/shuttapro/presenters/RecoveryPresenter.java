package co.briviren.shuttapro.presenters;

/**
 * Entry points for the login screen; results come back through RecoveryCallback.
 */
public interface RecoveryPresenter {

    void logIn(String emailOrUsername, String password);


    void logInWithTwitter();
}
