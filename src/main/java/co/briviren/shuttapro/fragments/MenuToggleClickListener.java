/*
 * Click handler bound to one PhotoDetailFragment; the clicked view is never used.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

/**
 * Tap toggles PhotoDetailFragment's menu.
 */
class MenuToggleClickListener implements View.OnClickListener{

    /**
     * Set once in the constructor and kept for the listener's lifetime.
     */
    final PhotoDetailFragment owner;

    MenuToggleClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleMenu();
    }
}
