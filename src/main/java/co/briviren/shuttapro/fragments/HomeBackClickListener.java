/*
 * Jumps the owner's notification list straight back to its first item, without a smooth scroll.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {

    final NotificationsFragment2 owner;

    HomeBackClickListener(NotificationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
    }
}
