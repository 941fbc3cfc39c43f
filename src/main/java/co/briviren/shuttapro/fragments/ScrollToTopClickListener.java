package co.briviren.shuttapro.fragments;

import android.view.View;

/*
 * ScrollToTopClickListener
 * Scroll the list to the top when clicked.
 */

class ScrollToTopClickListener implements View.OnClickListener {

    final FollowListFragment owner;

    ScrollToTopClickListener(FollowListFragment owner) {
        this.owner = owner;
    }

    /**
     * Passes position 0, the first item, to the owner's recycler.
     */
    @Override
    public void onClick(View view) {

        owner.recycler.scrollToPosition(0);
    }
}
