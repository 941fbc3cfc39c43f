/*
 * Presenter contract for the rewards screen: lifecycle start and stop, the displayed reward list,
 * and saving a redeemed reward's Parse object.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.leaderboard.model.Reward;
import co.briviren.shuttapro.vietactivities.base.EditorLifecycle;

import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.util.List;

public interface RewardPresenter extends EditorLifecycle {

    List<Reward> getRewards();

    void redeemReward(ParseObject object, SaveCallback callback);
}
