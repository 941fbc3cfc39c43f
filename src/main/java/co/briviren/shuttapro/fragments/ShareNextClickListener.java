/*
 * Next button handler on the terms screen that hands control to the hosting ShareActivity's
 * postAfterSignIn; the cast requires that host type.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.activities.ShareActivity;

class ShareNextClickListener implements View.OnClickListener {

    final MissionTermsFragment owner;

    ShareNextClickListener(MissionTermsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((ShareActivity)(owner.getActivity())).postAfterSignIn();
    }
}
