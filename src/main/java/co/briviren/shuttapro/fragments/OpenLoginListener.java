package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.R;

class OpenLoginListener implements View.OnClickListener {

    final SignupEmailFragment parent;

    OpenLoginListener(SignupEmailFragment parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        b.l.a.k_2 supportFragMan = this.parent.activity;
        // The parent's activity may be null, in which case the click is ignored.
        if (supportFragMan != null) {
            b.l.a.C fragmentTransaction = supportFragMan.getSupportFragmentManager().a();
            // LoginFragment goes into the shared login/signup frame.
            fragmentTransaction.a(R.id.frame_login_signup, new LoginFragment());
            fragmentTransaction.a((String) null);
            fragmentTransaction.a();
        }
    }

}
