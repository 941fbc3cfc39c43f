/*
 * Presenter contract for the leaderboard screen: lifecycle start and stop, plus the list being
 * displayed.
 */
package co.briviren.shuttapro.leaderboard.ui;

import co.briviren.shuttapro.leaderboard.model.LeaderEntry;
import co.briviren.shuttapro.vietactivities.base.EditorLifecycle;

import java.util.List;

public interface LeaderboardPresenter extends EditorLifecycle {
    List<LeaderEntry> getLeaders(String miniGameObjectId);
}
