/*
 * Outcomes of sign-in and verification checks; SignInService implementations report results
 * through these instead of returning them.
 */
package co.briviren.shuttapro.callbacks2;

public interface SignInCallback {

    public void onAccountNotFound();
    public void onSignInDone();
    public void onWrongPassword();
    public void onEmailMissing();
    public void onVerified();
    public void onNotVerified();
    
}
