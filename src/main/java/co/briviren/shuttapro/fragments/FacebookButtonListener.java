/*
 * Forwards a click to the host activity's loginWithFacebook through the fragment's loginActivity,
 * which LoginSignupFragment sets in onAttach.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class FacebookButtonListener implements View.OnClickListener {
    final LoginSignupFragment fragment;
    FacebookButtonListener(LoginSignupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.loginActivity.loginWithFacebook();
    }
}
