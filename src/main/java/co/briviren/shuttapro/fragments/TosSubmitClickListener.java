/*
 * Applies the same check as the username step's keyboard path. An unchecked terms box gives a
 * short toast; otherwise the trimmed username goes to presenter3.verifyEmail.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.Toast;

import co.briviren.shuttapro.R;

class TosSubmitClickListener implements View.OnClickListener {

    final SignupUsernameFragment owner;

    TosSubmitClickListener(SignupUsernameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.tosCheckBox.isChecked()) {
            Toast.makeText(owner.context3, R.string.plz_check_tos, Toast.LENGTH_SHORT).show();
        } else {
            owner.presenter3.verifyEmail(owner.usernameField.getText().toString().trim());
        }
    }
}
