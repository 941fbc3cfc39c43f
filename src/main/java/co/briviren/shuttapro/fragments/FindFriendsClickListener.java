/*
 * Opens the find-friend screen through the hosting activity. The cast requires the fragment to sit
 * in a HomeActivity, and a detached fragment has no activity.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.activities.HomeActivity;

class FindFriendsClickListener implements View.OnClickListener {

    final NotificationsFragment2 owner;

    FindFriendsClickListener(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeActivity activity = (HomeActivity) owner.getActivity();
        activity.showFindFriend();
    }
}
