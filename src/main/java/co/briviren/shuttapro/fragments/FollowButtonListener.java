/*
 * Updates the follow button on the holder's owner when a follow status arrives. Only the second
 * boolean is read and initiator is ignored.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.DualBooleanCallback;

class FollowButtonListener implements DualBooleanCallback {
    final FollowButtonClickListener holder;

    FollowButtonListener(FollowButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onBooleans(boolean initiator, boolean result) {
        if (result) {
            // True shows the following label with a check icon and false shows the follow label
            // with an add icon. The icon goes in the start slot and the other three slots stay
            // empty.
            holder.owner.followButton.setText(R.string.following);
            holder.owner.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_mini_white_24dp,
                    0, 0, 0);
        } else {
            holder.owner.followButton.setText(R.string.follow);
            holder.owner.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_mini_white_24dp,
                    0, 0, 0);
        }
    }
}
