/*
 * Receives the count of completed missions for the rewards header. On success, it queries every
 * row of the ranks class and passes the count, along with itself, to RankFindCallback, which
 * writes the header's level views. On failure, it only logs the error.
 */
package co.briviren.shuttapro.adapters;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import timber.log.Timber;

class RankCountCallback implements CountCallback {

    final RewardAdapter.RewardHeaderViewHolder header;

    RankCountCallback(RewardAdapter.RewardHeaderViewHolder header) {
        this.header = header;
    }

    @Override
    public void done(final int i, ParseException e) {

        if (e == null) {

            ParseQuery rankQuery = new ParseQuery<>("ranks");
            // RankFindCallback compares each rank with the next, so they come by threshold.
            rankQuery.orderByAscending("missionsCompleted");

            rankQuery.findInBackground(new RankFindCallback(this, i));

        } else {
            Timber.e("done(): exception %s", e.getMessage());
        }
    }
}
