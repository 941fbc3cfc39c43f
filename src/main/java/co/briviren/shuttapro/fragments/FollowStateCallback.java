/*
 * Sets the profile's follow button from a follow-state result: true shows the following label with
 * a check icon, and false shows the follow label with an add icon.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.callbacks.BooleanResultCallback;

/*
 * FollowStateCallback
 * Handle callback for follow state change.
 */

class FollowStateCallback implements BooleanResultCallback {

    final ProfileFragment owner;

    FollowStateCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {

        if(result) {
            owner.followButton.setText(co.briviren.shuttapro.R.string.following);
            // The icon goes on the left side only; the zeros leave the top, right and bottom
            // drawable slots empty.
            owner.followButton.setCompoundDrawablesWithIntrinsicBounds(
                    co.briviren.shuttapro.R.drawable.ic_check_mini_white_24dp, 0, 0, 0);
        }
        else {
            owner.followButton.setText(co.briviren.shuttapro.R.string.follow);
            owner.followButton.setCompoundDrawablesWithIntrinsicBounds(
                    co.briviren.shuttapro.R.drawable.ic_add_mini_white_24dp, 0, 0, 0);
        }
    }
}
