/*
 * Applies a privacy result to the profile screen while the fragment has an activity. It sets the
 * static ProfileFragment.isViewingOther flag and enables the profileData item from the result, and
 * shows or hides that item from the flag. Then it rebuilds the pager and reloads the current
 * user's profile image.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.callbacks.BooleanResultCallback;

/*
 * PrivacyCallback
 * Handle callback for private visibility state change.
 */

class PrivacyCallback implements BooleanResultCallback {

    final ProfileFragment owner;

    PrivacyCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {

        if(owner.getActivity() != null) {

            if (result) {
                ProfileFragment.isViewingOther = false;
            } else {
                // With a false result the flag follows the privateAccount field: "YES" sets it,
                // and any other value or a missing field clears it.
                String privateAccount = AppState.currentUserRecord.getString("privateAccount");
                if (privateAccount != null) {
                    ProfileFragment.isViewingOther = privateAccount.equals("YES");
                } else {
                    ProfileFragment.isViewingOther = false;
                }
            }

            owner.profileData.setEnabled(result);
            owner.profileData.setVisible(ProfileFragment.isViewingOther);
            owner.setupPager();
            owner.loadProfileImage(AppState.currentUserRecord);
        }
    }
}
