/*
 * View contract the leaderboard presenter calls with each newly inserted row position.
 */
package co.briviren.shuttapro.leaderboard.ui;

import co.briviren.shuttapro.vietactivities.base.ResultCallback;

public interface LeaderboardView extends ResultCallback<LeaderboardPresenter> {
    void onItemInserted(int position);
}
