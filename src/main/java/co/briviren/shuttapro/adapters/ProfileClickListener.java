/*
 * Opens a user's profile from a follow row. The tapped user is published through AppState, then
 * the adapter's showFooter flag chooses the navigation: hide the keyboard and show PROFILE as the
 * center fragment, or refresh the PROFILE fragment.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.activities.HomeActivity;

import co.briviren.shuttalibrary.util.KeyboardUtils;

/**
 * Stores the tapped user in AppState before navigating. It is a record or an objectId, depending
 * on isOnline.
 */
class ProfileClickListener implements View.OnClickListener{

    final FollowAdapter.FollowViewHolder holder;
    final FollowAdapter outer;

    ProfileClickListener(FollowAdapter.FollowViewHolder holder, FollowAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

        if(AppState.isOnline) {
            AppState.currentUserRecord = holder.item.getUser();
        } else {
            // The offline branch also needs getUser() to be non-null, since it reads its objectId.
            AppState.currentUsername = holder.item.getUser().getObjectId();
        }

        if (outer.showFooter) {
            // The cast requires the view's context to be a HomeActivity.
            KeyboardUtils.hideKeyboard((HomeActivity) v.getContext());
            HomeNavigator.getInstance().showCenterFragment("PROFILE", null);
        } else {
            HomeNavigator.getInstance().refreshFragment("PROFILE");
        }
    }
}
