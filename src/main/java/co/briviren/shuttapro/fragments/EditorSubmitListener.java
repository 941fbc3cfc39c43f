/*
 * When the keyboard's Done action fires, logs in with the trimmed username and password from the
 * owner's fields. Returning false leaves the event unconsumed, so the editor's default handling
 * still runs.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {

    final LoginFragment owner;

    EditorSubmitListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.login(owner.usernameField.getText().toString().trim(),
                    owner.passwordField.getText().toString().trim());
        }
        return false;
    }
}
