/*
 * Handles the profile's follow button. On the user's own profile it opens settings. On another
 * profile it swaps in a progress icon and asks QueryHelper to toggle following for
 * AppState.currentUserRecord, with FollowButtonListener receiving the result.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.OwnerCheck;
import co.briviren.shuttapro.helpers.QueryHelper;

/*
 * FollowButtonClickListener
 * Listener to handle clicks for follow button.
 */

class FollowButtonClickListener implements View.OnClickListener {

    final ProfileFragment owner;

    FollowButtonClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if(OwnerCheck.isCurrentUserOwner()) {
            owner.openSettings();
        }

        /* Toggle "follow" otherwise */
        else {
            owner.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_process_mini_white_24dp, 0, 0, 0);
            QueryHelper.toggleFollow(AppState.currentUserRecord, true, new FollowButtonListener(this));
        }
    }
}
