/*
 * On click, passes the trimmed email and password text to presenter2.signIn; no emptiness check is
 * made here.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final SignupEmailFragment owner;

    SubmitClickListener2(SignupEmailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(View v) {
        owner.presenter2.signIn(owner.emailField.getText().toString().trim(), owner.passwordField.getText().toString().trim());
    }
}
