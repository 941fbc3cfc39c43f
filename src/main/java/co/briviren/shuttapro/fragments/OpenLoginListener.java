/*
 * On click, adds a LoginFragment into frame_login_signup of the parent's activity and records the
 * transaction on the back stack, so Back removes the login screen.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.R;

class OpenLoginListener implements View.OnClickListener {

    final SignupEmailFragment parent;

    OpenLoginListener(SignupEmailFragment parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        androidx.fragment.app.FragmentActivity supportFragMan = this.parent.activity;
        // The activity is null when the parent is not attached, and the click then does nothing.
        if (supportFragMan != null) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragMan.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_login_signup, new LoginFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

}
