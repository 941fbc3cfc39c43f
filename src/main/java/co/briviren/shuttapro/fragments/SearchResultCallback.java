/*
 * Passes people search results straight to the search screen's people fragment through setUsers,
 * with no merging or copying here.
 */
package co.briviren.shuttapro.fragments;

import java.util.List;

import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.callbacks.ListingItemsCallback;

class SearchResultCallback implements ListingItemsCallback {

    final SearchTextWatcher owner;

    SearchResultCallback(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onItems(List<FollowAdapter.FollowItem> items) {
        owner.owner.peopleFragment.setUsers(items);
    }
}
