package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.helpers.OwnerCheck;

/*
 * ActionClickListener2
 * Listener to handle clicks for action button.
 */

class ActionClickListener2 implements View.OnClickListener {

    final ProfileFragment owner;

    ActionClickListener2(ProfileFragment owner) {
        this.owner = owner;
    }

    /**
     * Only the profile's owner gets a response; for anyone else the click is ignored.
     */
    @Override
    public void onClick(View view) {

        /* Send user to edit their profile */
        if(OwnerCheck.isCurrentUserOwner()) {
            owner.openEditProfile();
        }
    }
}
