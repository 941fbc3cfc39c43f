/*
 * Logs in with the username and password exactly as typed, without trimming, when the submit view
 * is clicked.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final LoginFragment owner;

    SubmitClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.login(owner.usernameField.getText().toString(), owner.passwordField.getText().toString());
    }
}
