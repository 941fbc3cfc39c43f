/*
 * On click, adds a ForgotPasswordFragment to the login container through the host activity's
 * fragment manager. The back-stack entry lets Back pop it off again.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        androidx.fragment.app.FragmentTransaction transaction = this.fragment.loginActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_login_signup, new ForgotPasswordFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
