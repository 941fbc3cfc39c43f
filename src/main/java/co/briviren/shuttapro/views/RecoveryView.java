/*
 * Extra messages that RecoveryPresenterImpl shows by casting its ProgressView to this type.
 */
package co.briviren.shuttapro.views;

public interface RecoveryView extends ProgressView {

    public void showInvalidCredentials();
    public void showUnknownEmail();
}
