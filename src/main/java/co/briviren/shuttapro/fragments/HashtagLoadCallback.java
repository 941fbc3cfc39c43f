/*
 * Receives the hashtag query results, wraps each string in a HashTagItem and passes the new list
 * to HashtagFragment.showHashtags.
 */
package co.briviren.shuttapro.fragments;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.adapters.HashTagSearchAdapter;
import co.briviren.shuttapro.callbacks.ListCallback;

class HashtagLoadCallback implements ListCallback{

    final HashtagFragment owner;

    HashtagLoadCallback(HashtagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<?> items) {
        // Results that arrive after the fragment has lost its context are dropped.
        if (owner.getContext() != null) {
            owner.searchResults = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                HashTagSearchAdapter.HashTagItem hashTagItem = new HashTagSearchAdapter.HashTagItem(0);
                // Each element is cast to String, so a result of any other type throws
                // ClassCastException.
                hashTagItem.setTag((String) items.get(i));
                owner.searchResults.add(hashTagItem);
            }
            owner.showHashtags(owner.searchResults);
        }
    }
}
