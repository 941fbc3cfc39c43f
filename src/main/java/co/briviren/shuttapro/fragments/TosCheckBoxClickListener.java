/*
 * Each click on the terms check box, whether it checks or unchecks it, logs a debug line and hides
 * the soft keyboard.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class TosCheckBoxClickListener implements View.OnClickListener {

    final SignupUsernameFragment owner;

    TosCheckBoxClickListener(SignupUsernameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        timber.log.Timber.d("onClick(): test check box");
        owner.hideKeyboard();
    }
}
