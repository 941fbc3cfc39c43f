/*
 * Starts sign-in with the trimmed email and password when the keyboard's Done action fires and
 * ignores other actions. Returning false leaves the action unhandled, so TextView's default
 * handling still runs.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final SignupEmailFragment owner;

    SubmitEditorActionListener(SignupEmailFragment owner1) {
        owner = owner1;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.presenter2.signIn(owner.emailField.getText().toString().trim(), owner.passwordField.getText().toString().trim());
        }
        return false;
    }
}
