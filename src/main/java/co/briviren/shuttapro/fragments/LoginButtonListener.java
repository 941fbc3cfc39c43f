/*
 * On click, adds a LoginFragment to the activity's frame_login_signup container and puts the
 * transaction on the back stack, so Back returns to this screen.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import co.briviren.shuttapro.R;

class LoginButtonListener implements View.OnClickListener {
    final LoginSignupFragment fragment;
    LoginButtonListener(LoginSignupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Skips the click after detach, because LoginSignupFragment.onDetach clears loginActivity.
        if (fragment.loginActivity != null) {
            FragmentTransaction transaction = fragment.loginActivity.getSupportFragmentManager().beginTransaction();
            // add keeps the current fragment beneath the new one, unlike replace.
            transaction.add(R.id.frame_login_signup, new LoginFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
