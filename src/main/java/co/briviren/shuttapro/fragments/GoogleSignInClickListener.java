/*
 * Click handler holding a LoginFragment and the bottom sheet it was shown from; both are fixed at
 * construction and used on each click.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;

class GoogleSignInClickListener implements View.OnClickListener {
    /**
     * Stored as OptionsBottomSheet but dismissed through DialogFragment, which the assignment in
     * onClick shows is one of its supertypes.
     */
    final OptionsBottomSheet dialog;
    final LoginFragment fragment;

    GoogleSignInClickListener(LoginFragment loginFragment, OptionsBottomSheet sheet) {
        this.fragment = loginFragment;
        this.dialog = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet may be null. It is dismissed first, then Google sign-in starts.
        androidx.fragment.app.DialogFragment sheet = this.dialog;
        if (sheet != null) {
            sheet.dismiss();
        }
        this.fragment.signInWithGoogle();
    }
}
