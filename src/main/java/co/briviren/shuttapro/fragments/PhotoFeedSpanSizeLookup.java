/*
 * Sets span widths for the photo grid. Positions divisible by 3 take 2 spans, and other positions
 * take 1 unless that photo's view count is exactly 1. E.g. position 3 gives 2, and position 4 with
 * a view count of 5 gives 1.
 */
package co.briviren.shuttapro.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import co.briviren.shuttapro.model.Photo;

class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PhotoFragment feed;
    FeedSpanSizeLookup(PhotoFragment photoFragment) {
        super();
        feed = photoFragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (position % 3 == 0) {
            return 2;
        } else {
            // Requires the grid adapter's item at this position to be a Photo.
            if (((Photo) feed.gridAdapter.getItems().get(position)).getViewCount() == 1) {
                return 2;
            }
            return 1;
        }
    }
}
