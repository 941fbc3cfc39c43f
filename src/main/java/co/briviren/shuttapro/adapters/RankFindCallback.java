/*
 * Finds where a mission count falls in the ordered rank list and fills the rewards header with the
 * current rank, the next rank, the missions still needed and a progress value. It reaches the
 * header through the RankCountCallback that created it.
 */
package co.briviren.shuttapro.adapters;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import timber.log.Timber;

class RankFindCallback implements FindCallback<ParseObject> {

    final RankCountCallback countCallback;
    final int missionsCount;

    RankFindCallback(RankCountCallback countCallback, int missionsCount) {
        this.countCallback = countCallback;
        this.missionsCount = missionsCount;
    }

    @Override
    public void done(List<ParseObject> ranks, ParseException e) {

        // A null list ends here after the exception is logged.
        if (ranks == null) {
            Timber.e(e, "done(): rank lookup failed");
            return;
        }

        int i = 0;

        // Example with thresholds 0, 5 and 15 and a count of 7: index 0 fails because 5 is not
        // above 7, and index 1 passes, giving 15 as nextLevelInt and "8 Missions". With sorted
        // thresholds, at most one index passes. A count below the first threshold, or at or above
        // the last, leaves the views unchanged.
        while (ranks.size() > i) {

            // the last rank has no next level to compare against
            if (ranks.get(i).getNumber("missionsCompleted").intValue()
                    <= missionsCount && i + 1 < ranks.size()
                    && ranks.get(i+1).getNumber("missionsCompleted").intValue() > missionsCount) {


                String levelText = ranks.get(i).getString("rankName") + " Level";
                String nextLevelText = "to " + ranks.get(i+1).getString("rankName") + " Level";
                int nextLevelInt = ranks.get(i+1).getNumber("missionsCompleted").intValue();
                // nextLevelInt is greater than missionsCount, so the divisor is positive for any
                // non-negative count. Progress is the share of the next threshold, not of the gap
                // between ranks: 7 of 15 gives about 46.7.
                float progress = ((float) missionsCount / nextLevelInt) * 100;
                Timber.d("done(): countMissionsCompleted %s nextLevelInt %s progress %s ",
                        missionsCount, nextLevelInt, progress);

                countCallback.header.currentLevelText.setText(levelText);
                countCallback.header.nextLevelText.setText(nextLevelText);

                String missionsCompleted = (nextLevelInt - missionsCount) + " Missions";

                countCallback.header.missionsCompletedText.setText(missionsCompleted);
                countCallback.header.levelProgressBar.setProgressWithAnimation(progress);

            }

            i++;

        }
    }
}
