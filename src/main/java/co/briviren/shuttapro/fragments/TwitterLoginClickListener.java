/*
 * Dismisses the options sheet if one was given, then starts Twitter login through the login
 * fragment's presenter. This closes the sheet before the login flow begins.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;

class TwitterLoginClickListener implements View.OnClickListener {
    final OptionsBottomSheet dialog;
    final LoginFragment fragment;

    TwitterLoginClickListener(LoginFragment loginFragment, OptionsBottomSheet sheet) {
        this.fragment = loginFragment;
        this.dialog = sheet;
    }

    @Override
    public void onClick(View view) {
        androidx.fragment.app.DialogFragment sheet = this.dialog;
        if (sheet != null) {
            sheet.dismiss();
        }
        this.fragment.loginPresenter.logInWithTwitter();
    }
}
