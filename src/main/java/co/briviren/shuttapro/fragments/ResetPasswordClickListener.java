/*
 * On click, trims the email field's text and passes it to the owning ForgotPasswordFragment's
 * requestPasswordReset.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {

    final ForgotPasswordFragment owner;

    ResetPasswordClickListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        owner.requestPasswordReset(owner.emailField.getText().toString().trim());
    }
}
