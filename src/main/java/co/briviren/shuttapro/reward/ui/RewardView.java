/*
 * View contract the reward presenter calls for each newly inserted row.
 */
package co.briviren.shuttapro.reward.ui;

import co.briviren.shuttapro.vietactivities.base.ResultCallback;

public interface RewardView extends ResultCallback<RewardPresenter> {
    void onItemInserted(int index);
}
