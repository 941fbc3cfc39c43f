/*
 * On click, hides the soft keyboard using the username field's window, then asks the login
 * fragment to show its login options.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttalibrary.util.KeyboardUtils;

class KeyboardDismissClickListener implements View.OnClickListener {

    final LoginFragment owner;

    KeyboardDismissClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(owner.context, owner.usernameField);
        owner.showLoginOptions();
    }
}
