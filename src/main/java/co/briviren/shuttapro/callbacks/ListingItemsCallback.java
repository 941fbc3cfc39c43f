/*
 * Callback that delivers a list of FollowAdapter.FollowItem entries in one onItems call.
 */
package co.briviren.shuttapro.callbacks;

import co.briviren.shuttapro.adapters.FollowAdapter;

import java.util.List;

public interface ListingItemsCallback {
    void onItems(List<FollowAdapter.FollowItem> items);
}
