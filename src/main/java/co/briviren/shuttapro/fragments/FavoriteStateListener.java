/*
 * Sets the like button's background from isChecked alone, since check is not read: a filled icon
 * when checked and an empty one otherwise, with pumpkin drawables in place of hearts whenever
 * DateUtils.isOctober31OrNovember1() returns true.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttalibrary.ui.DateUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.DualBooleanListener;

class FavoriteStateListener implements DualBooleanListener {
    final PhotoDetailFragment owner;

    FavoriteStateListener(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onBooleans(boolean check, boolean isChecked) {
        if (isChecked) {
            owner.likeButton.setBackgroundResource(DateUtils.isOctober31OrNovember1() ? R.drawable.ic_pumpkin_selected_24dp : R.drawable.ic_heart_filled_red_24dp);
        } else {
            owner.likeButton.setBackgroundResource(DateUtils.isOctober31OrNovember1() ? R.drawable.ic_pumpkin_empty_black_24dp : R.drawable.ic_heart_black_24dp);
        }
    }
}
