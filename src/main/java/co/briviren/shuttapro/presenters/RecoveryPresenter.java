package co.briviren.shuttapro.presenters;

/**
 * Entry points for the recovery screen; results come back through RecoveryCallback.
 */
public interface RecoveryPresenter {

    void requestRecovery(String emailOrUsername, String checksum);


    void openMailApp();
}
