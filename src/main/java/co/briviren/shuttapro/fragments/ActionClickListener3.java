package co.briviren.shuttapro.fragments;

import android.view.View;

/**
 * Tap toggles PhotoDetailFragment's menu.
 */
class ActionClickListener3 implements View.OnClickListener{

    final PhotoDetailFragment owner;

    ActionClickListener3(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleMenu();
    }
}
