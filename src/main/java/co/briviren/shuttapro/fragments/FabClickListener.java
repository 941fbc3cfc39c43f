/*
 * Floating button handler that jumps the hashtag list straight back to its first item, with no
 * smooth scroll.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

class FabClickListener implements View.OnClickListener {

    final HashtagFragment owner;

    FabClickListener(HashtagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
    }
}
