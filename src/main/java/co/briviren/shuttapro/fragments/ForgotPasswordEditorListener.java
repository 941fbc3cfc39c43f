/*
 * Keyboard action handler for the reset email field: the Done action sends the trimmed field text
 * to the fragment's requestPasswordReset.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {

    final ForgotPasswordFragment owner;

    ForgotPasswordEditorListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            owner.requestPasswordReset(owner.emailField.getText().toString().trim());
        }
        // Returning false, even after Done, leaves the action unconsumed so default IME handling
        // still runs.
        return false;
    }
}
