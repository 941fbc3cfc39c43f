/*
 * Shows or hides the hashtag list's floating button during scrolling. When scrolling settles it
 * hides the button and records scrollY. Each later scroll compares its dy with that recorded
 * value.
 */
package co.briviren.shuttapro.fragments;

import androidx.recyclerview.widget.RecyclerView;

class HashtagScrollListener extends RecyclerView.OnScrollListener {

    final HashtagFragment owner;

    HashtagScrollListener(HashtagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.fab.hide();
            // Saving the offset here means the next scroll's comparison uses the position where
            // the list last came to rest.
            owner.scrollOffset = recyclerView.getScrollY();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.skipNextScroll) {
            // The first scroll callback only clears the flag and leaves the button as it is.
            owner.skipNextScroll = false;
        } else {
            // dy is compared with the saved offset. For example, with an offset of 0, dy = -5
            // calls show() and dy = 5 calls hide().
            if (owner.scrollOffset > dy) {
                owner.fab.show();
            } else {
                owner.fab.hide();
            }
        }
    }
}
