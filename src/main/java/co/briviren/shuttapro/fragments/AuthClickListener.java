/*
 * Lets the current Parse user in AppState.currentUser view and edit their profile fields,
 * private-account flag and photo. buildView finds the views and then fills them from the user.
 * setupGenderSpinner must run first, in onCreate, because buildView attaches its adapter. The
 * camera (request code 2) and the gallery (request code 3) each sit behind a permission check with
 * a rationale dialog, and their results replace the shown image. Saving writes the fields and the
 * shown bitmap to the user. Online it saves in the background; offline it stores the image locally
 * and records that the profile needs updating.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.helpers.OwnerCheck;

class AuthClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    AuthClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (OwnerCheck.isCurrentUserOwner()) {
            fragment.openSettings();
        }
    }
}
