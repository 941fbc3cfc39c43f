/*
 * Error messages that SignInPresenterImpl shows after a failed sign-in check.
 */
package co.briviren.shuttapro.views;

public interface SignInView extends LoadingIndicator {

    public void showAccountNotFound();
    public void showWrongPassword();
    public void showEmailMissing();
    
}
