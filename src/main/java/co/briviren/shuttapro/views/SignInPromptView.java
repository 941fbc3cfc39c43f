/*
 * Verification-prompt view; SignInPresenterImpl passes itself as the callback to
 * promptVerification.
 */
package co.briviren.shuttapro.views;

import co.briviren.shuttapro.callbacks2.SignInCallback;

public interface SignInPromptView extends LoadingIndicator {

    public void promptVerification(SignInCallback callback);
    public void showVerifiedMessage();
    
}
