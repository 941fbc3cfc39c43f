/*
 * On click, adds a SignupEmailFragment to frame_login_signup with a back stack entry, like
 * LoginButtonListener, but with getActivity as the guard.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import co.briviren.shuttapro.R;

class SignupButtonListener implements View.OnClickListener {
    final LoginSignupFragment fragment;
    SignupButtonListener(LoginSignupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            FragmentTransaction transaction = fragment.loginActivity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_login_signup, new SignupEmailFragment());
            // addToBackStack returns the same transaction, so commit can be chained onto it.
            transaction.addToBackStack(null).commit();
        }
    }
}
