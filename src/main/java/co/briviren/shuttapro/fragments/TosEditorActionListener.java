/*
 * On the keyboard's Done action, shows a short toast asking to accept the terms if the box is
 * unchecked, or sends the trimmed username to presenter3.verifyEmail once it is checked. It
 * returns false on every path, so the editor's default action handling still runs.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import co.briviren.shuttapro.R;

class TosEditorActionListener implements TextView.OnEditorActionListener {

    final SignupUsernameFragment owner;

    TosEditorActionListener(SignupUsernameFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!owner.tosCheckBox.isChecked()) {
                Toast.makeText(owner.context3, R.string.plz_check_tos, Toast.LENGTH_SHORT).show();
            } else {
                owner.presenter3.verifyEmail(owner.usernameField.getText().toString().trim());
            }
        }
        return false;
    }
}
